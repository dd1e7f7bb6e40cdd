/*
 * Holds the immutable properties of a parsed group: an optional label, name, tag, documentation
 * and nested field list. Unlike the other elements it has no location. The private constructor is
 * reached only through the nested Builder, whose build() reports every missing required property
 * at once and then unboxes the tag. equals and hashCode treat a null label as a normal value.
 */
package com.squareup.wire.schema.internal.parser;

import com.google.common.collect.ImmutableList;
import com.squareup.wire.schema.Field;

final class AutoValue_GroupElement extends GroupElement {
  private final Field.Label label;
  private final String name;
  private final int tag;
  private final String documentation;
  private final ImmutableList<FieldElement> fields;

  /**
   * label is stored unchecked and may be null. name, documentation and fields are checked in that
   * order, so the first null one sets the NullPointerException message.
   */
  private AutoValue_GroupElement(
      final Field.Label label,
    final String name,
    final int tag,
    final String documentation,
    final ImmutableList<FieldElement> fields) {
    this.label = label;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.tag = tag;
    if (documentation == null) {
      throw new NullPointerException("Null documentation");
    }
    this.documentation = documentation;
    if (fields == null) {
      throw new NullPointerException("Null fields");
    }
    this.fields = fields;
  }

  @Override public final Field.Label label() {
    return this.label;
  }

  @Override public final String name() {
    return this.name;
  }

  @Override public final int tag() {
    return this.tag;
  }

  @Override public final String documentation() {
    return this.documentation;
  }

  @Override public final ImmutableList<FieldElement> fields() {
    return this.fields;
  }

  @Override public final String toString() {
    return "GroupElement{label=" + this.label
        + ", name=" + this.name
        + ", tag=" + this.tag
        + ", documentation=" + this.documentation
        + ", fields=" + this.fields
        + "}";
  }

  @Override public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GroupElement) {
      GroupElement that = (GroupElement) o;
      // Matches any GroupElement through its accessors. A null label equals only another null
      // label, tag is compared with ==, and fields must hold equal elements in the same order.
      return (this.label == null ? that.label() == null : this.label.equals(that.label()))
          && this.name.equals(that.name())
          && this.tag == that.tag()
          && this.documentation.equals(that.documentation())
          && this.fields.equals(that.fields());
    }
    return false;
  }

  /**
   * Multiplies by 1000003 before mixing in each property, in the same order as equals. A null
   * label contributes 0, so from 1 the first step yields 1000003 ^ 0 = 1000003. tag is XORed in as
   * its own int value.
   */
  @Override public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.label == null) ? 0 : this.label.hashCode();
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.tag;
    h *= 1000003;
    h ^= this.documentation.hashCode();
    h *= 1000003;
    h ^= this.fields.hashCode();
    return h;
  }

  /**
   * Setters store values unchecked and return this. Validation waits for build(), and label is
   * never required.
   */
  static final class Builder implements GroupElement.Builder {
    private Field.Label label;
    private String name;
    /**
     * Kept as an Integer so that null marks an unset tag. tag(int) and the copying constructor
     * both autobox into it.
     */
    private Integer tag;
    private String documentation;
    private ImmutableList<FieldElement> fields;
    Builder() {
    }
    Builder(final GroupElement source) {
      this.label = source.label();
      this.name = source.name();
      this.tag = source.tag();
      this.documentation = source.documentation();
      this.fields = source.fields();
    }
    @Override public GroupElement.Builder label(final Field.Label label) {
      this.label = label;
      return this;
    }
    @Override public GroupElement.Builder name(final String name) {
      this.name = name;
      return this;
    }
    @Override public GroupElement.Builder tag(final int tag) {
      this.tag = tag;
      return this;
    }
    @Override public GroupElement.Builder documentation(final String documentation) {
      this.documentation = documentation;
      return this;
    }
    @Override public GroupElement.Builder fields(final ImmutableList<FieldElement> fields) {
      this.fields = fields;
      return this;
    }
    @Override public GroupElement build() {
      // Checks four properties, so label may remain null. For example, a builder with only name
      // set fails with "Missing required properties: tag documentation fields".
      String missing = "";
      if (this.name == null) {
        missing += " name";
      }
      if (this.tag == null) {
        missing += " tag";
      }
      if (this.documentation == null) {
        missing += " documentation";
      }
      if (this.fields == null) {
        missing += " fields";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // this.tag is unboxed to int here. It cannot be null at this point because the check above
      // would already have thrown.
      return new AutoValue_GroupElement(
          this.label,
          this.name,
          this.tag,
          this.documentation,
          this.fields);
    }
  }

}
