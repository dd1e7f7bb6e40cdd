/*
 * Parses a small proto text with ProtoParser and checks that each kind of schema element comes
 * back as the exact generated value class with the expected properties. It then drives the
 * generated builders directly, checking that build() reports every unset required property by name
 * and that copying an element through its builder keeps equality and hash code. All checks share
 * one Location, and assertMissing does the catch-and-compare for each failing build.
 */
package com.squareup.wire.schema.internal.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.common.collect.ImmutableList;
import com.squareup.wire.schema.Field;
import com.squareup.wire.schema.Location;

import org.junit.Test;

public class SchemaElementsTest {
    private static final Location LOCATION = Location.get("demo.proto");

    @Test
    public void protoTextParsesIntoTheProjectsElements() {
        // The text covers a commented enum, a default option, a repeated group with its own field,
        // an extensions range and an extend block; types() keeps declaration order, so Color is at
        // 0 and Box at 1.
        ProtoFileElement file = ProtoParser.parse(LOCATION, ""
                + "package demo;\n"
                + "// Colours of a box.\n"
                + "enum Color {\n"
                + "  RED = 1;\n"
                + "  GREEN = 2;\n"
                + "}\n"
                + "message Box {\n"
                + "  optional string name = 1 [default = \"box\"];\n"
                + "  repeated group Item = 2 {\n"
                + "    optional int32 size = 3;\n"
                + "  }\n"
                + "  extensions 100 to 199;\n"
                + "}\n"
                + "extend Box {\n"
                + "  optional int32 weight = 100;\n"
                + "}\n");

        EnumElement color = (EnumElement) file.types().get(0);
        // assertSame on the class demands the generated class itself, not merely an EnumElement.
        assertSame(AutoValue_EnumElement.class, color.getClass());
        assertEquals("Color", color.name());
        // The comment line above the enum becomes its documentation, without the slashes or the
        // leading space.
        assertEquals("Colours of a box.", color.documentation());
        assertEquals(2, color.constants().size());
        assertEquals("GREEN", color.constants().get(1).name());

        MessageElement box = (MessageElement) file.types().get(1);
        FieldElement name = box.fields().get(0);
        assertSame(AutoValue_FieldElement.class, name.getClass());
        assertEquals(Field.Label.OPTIONAL, name.label());
        assertEquals("string", name.type());
        assertEquals("name", name.name());
        assertEquals(1, name.tag());
        assertEquals("box", name.defaultValue());

        // The group is kept in groups(), apart from fields(); its tag is 2 and its nested field
        // keeps tag 3.
        GroupElement item = box.groups().get(0);
        assertSame(AutoValue_GroupElement.class, item.getClass());
        assertEquals(Field.Label.REPEATED, item.label());
        assertEquals("Item", item.name());
        assertEquals(2, item.tag());
        assertEquals("size", item.fields().get(0).name());
        assertEquals(3, item.fields().get(0).tag());

        ExtensionsElement range = box.extensions().get(0);
        assertSame(AutoValue_ExtensionsElement.class, range.getClass());
        // "100 to 199" keeps both bounds as given.
        assertEquals(100, range.start());
        assertEquals(199, range.end());

        // Extend blocks come from extendDeclarations(), not from types().
        ExtendElement extend = file.extendDeclarations().get(0);
        assertSame(AutoValue_ExtendElement.class, extend.getClass());
        assertEquals("Box", extend.name());
        assertEquals("weight", extend.fields().get(0).name());
        assertEquals(100, extend.fields().get(0).tag());
    }

    @Test
    public void buildersNameEveryMissingProperty() {
        // The message lists the missing properties in order, each with a leading space; label is
        // never named, so it is not required.
        assertMissing(" location type name tag documentation options", new AutoValue_FieldElement.Builder()::build);
        assertMissing(" name tag documentation fields", new AutoValue_GroupElement.Builder()::build);
        assertMissing(" location name documentation options constants", new AutoValue_EnumElement.Builder()::build);
        assertMissing(" location name documentation fields", new AutoValue_ExtendElement.Builder()::build);
        // builder(LOCATION) presets everything but name, since name is the only property reported.
        assertMissing(" name", EnumElement.builder(LOCATION)::build);
        // label(null) is accepted without error, and only documentation and fields are still
        // reported.
        assertMissing(" documentation fields",
                new AutoValue_GroupElement.Builder().name("g").tag(0).label(null)::build);

        // Documentation and label are never set here, yet build() succeeds, so builder(LOCATION)
        // presets them.
        FieldElement field = FieldElement.builder(LOCATION).type("int32").name("size").tag(3)
                .options(ImmutableList.<OptionElement>of()).build();
        // The copy builder takes every property from field, so the rebuilt value is equal and
        // hashes the same.
        assertEquals(field, new AutoValue_FieldElement.Builder(field).build());
        assertEquals(field.hashCode(), new AutoValue_FieldElement.Builder(field).build().hashCode());
    }

    private static void assertMissing(String missing, Runnable build) {
        try {
            build.run();
            // fail throws AssertionError, which the catch below does not take, so a build that
            // succeeds fails the test.
            fail("built with" + missing + " unset");
        } catch (IllegalStateException e) {
            assertEquals("Missing required properties:" + missing, e.getMessage());
        }
    }
}
