/*
 * Holds the immutable properties of a parsed field: location, label, type name, field name,
 * default value, tag, documentation and options. label and defaultValue may be null, and the other
 * object properties are required. Instances come from the nested Builder, which stores the tag as
 * an Integer so that an unset tag can be reported. build() then unboxes the tag into this class's
 * int field. equals and hashCode treat the two optional properties null-aware, so a field with no
 * label or default still compares and hashes normally.
 */
package com.squareup.wire.schema.internal.parser;

import com.google.common.collect.ImmutableList;
import com.squareup.wire.schema.Field;
import com.squareup.wire.schema.Location;

final class AutoValue_FieldElement extends FieldElement {
  private final Location location;
  private final Field.Label label;
  private final String type;
  private final String name;
  private final String defaultValue;
  private final int tag;
  private final String documentation;
  private final ImmutableList<OptionElement> options;

  /**
   * label and defaultValue are stored without checks and may be null. The remaining object
   * arguments are checked in declaration order, so the first null one determines the message. tag
   * is a primitive and is stored as given.
   */
  private AutoValue_FieldElement(
      final Location location,
    final Field.Label label,
    final String type,
    final String name,
    final String defaultValue,
    final int tag,
    final String documentation,
    final ImmutableList<OptionElement> options) {
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
    this.label = label;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.defaultValue = defaultValue;
    this.tag = tag;
    if (documentation == null) {
      throw new NullPointerException("Null documentation");
    }
    this.documentation = documentation;
    if (options == null) {
      throw new NullPointerException("Null options");
    }
    this.options = options;
  }

  @Override public final Location location() {
    return this.location;
  }

  @Override public final Field.Label label() {
    return this.label;
  }

  @Override public final String type() {
    return this.type;
  }

  @Override public final String name() {
    return this.name;
  }

  @Override public final String defaultValue() {
    return this.defaultValue;
  }

  @Override public final int tag() {
    return this.tag;
  }

  @Override public final String documentation() {
    return this.documentation;
  }

  @Override public final ImmutableList<OptionElement> options() {
    return this.options;
  }

  @Override public final String toString() {
    return "FieldElement{location=" + this.location
        + ", label=" + this.label
        + ", type=" + this.type
        + ", name=" + this.name
        + ", defaultValue=" + this.defaultValue
        + ", tag=" + this.tag
        + ", documentation=" + this.documentation
        + ", options=" + this.options
        + "}";
  }

  @Override public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FieldElement) {
      FieldElement that = (FieldElement) o;
      // Accepts any FieldElement through its accessors. A null label or defaultValue matches only
      // another null, so two fields without defaults are equal on that property. tag is compared
      // with ==.
      return this.location.equals(that.location())
          && (this.label == null ? that.label() == null : this.label.equals(that.label()))
          && this.type.equals(that.type())
          && this.name.equals(that.name())
          && (this.defaultValue == null
              ? that.defaultValue() == null : this.defaultValue.equals(that.defaultValue()))
          && this.tag == that.tag()
          && this.documentation.equals(that.documentation())
          && this.options.equals(that.options());
    }
    return false;
  }

  /**
   * Uses the same property order as equals. A null label or defaultValue contributes 0 at its
   * step, and tag is XORed in as its own value. Each step is preceded by a multiply by 1000003, so
   * from 1 the first step yields 1000003 ^ location.hashCode().
   */
  @Override public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.location.hashCode();
    h *= 1000003;
    h ^= (this.label == null) ? 0 : this.label.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= (this.defaultValue == null) ? 0 : this.defaultValue.hashCode();
    h *= 1000003;
    h ^= this.tag;
    h *= 1000003;
    h ^= this.documentation.hashCode();
    h *= 1000003;
    h ^= this.options.hashCode();
    return h;
  }

  /**
   * Setters store values without checks and return this for chaining. Because label and
   * defaultValue are never validated, a caller may leave them unset or pass null.
   */
  static final class Builder implements FieldElement.Builder {
    private Location location;
    private Field.Label label;
    private String type;
    private String name;
    private String defaultValue;
    /**
     * Boxed so that null can mean "never set". tag(int) autoboxes its argument, which lets build()
     * tell an unset tag apart from tag 0.
     */
    private Integer tag;
    private String documentation;
    private ImmutableList<OptionElement> options;
    Builder() {
    }
    /**
     * Copies all eight values from source. source.tag() is boxed on assignment, so the copied tag
     * always counts as set.
     */
    Builder(final FieldElement source) {
      this.location = source.location();
      this.label = source.label();
      this.type = source.type();
      this.name = source.name();
      this.defaultValue = source.defaultValue();
      this.tag = source.tag();
      this.documentation = source.documentation();
      this.options = source.options();
    }
    @Override public FieldElement.Builder location(final Location location) {
      this.location = location;
      return this;
    }
    @Override public FieldElement.Builder label(final Field.Label label) {
      this.label = label;
      return this;
    }
    @Override public FieldElement.Builder type(final String type) {
      this.type = type;
      return this;
    }
    @Override public FieldElement.Builder name(final String name) {
      this.name = name;
      return this;
    }
    @Override public FieldElement.Builder defaultValue(final String defaultValue) {
      this.defaultValue = defaultValue;
      return this;
    }
    @Override public FieldElement.Builder tag(final int tag) {
      this.tag = tag;
      return this;
    }
    @Override public FieldElement.Builder documentation(final String documentation) {
      this.documentation = documentation;
      return this;
    }
    @Override public FieldElement.Builder options(final ImmutableList<OptionElement> options) {
      this.options = options;
      return this;
    }
    @Override public FieldElement build() {
      // Checks six properties and leaves out label and defaultValue, so those may stay null. For
      // example, a builder missing only tag and options fails with "Missing required properties:
      // tag options".
      String missing = "";
      if (this.location == null) {
        missing += " location";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (this.tag == null) {
        missing += " tag";
      }
      if (this.documentation == null) {
        missing += " documentation";
      }
      if (this.options == null) {
        missing += " options";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // this.tag is unboxed to int for the constructor. The missing check above has already thrown
      // if it was null.
      return new AutoValue_FieldElement(
          this.location,
          this.label,
          this.type,
          this.name,
          this.defaultValue,
          this.tag,
          this.documentation,
          this.options);
    }
  }

}
