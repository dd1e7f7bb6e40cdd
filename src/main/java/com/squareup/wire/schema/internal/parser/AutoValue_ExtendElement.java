/*
 * Holds the immutable properties of a parsed extend block (location, name, documentation and its
 * list of field elements) and gives them value-based equality, hashing and a string form. The
 * constructor is private, so instances come from the nested Builder. The Builder collects values
 * through chained setters, and build() rejects any unset property before constructing. A Builder
 * seeded from an existing element lets a caller change one property and rebuild.
 */
package com.squareup.wire.schema.internal.parser;

import com.google.common.collect.ImmutableList;
import com.squareup.wire.schema.Location;

final class AutoValue_ExtendElement extends ExtendElement {
  private final Location location;
  private final String name;
  private final String documentation;
  private final ImmutableList<FieldElement> fields;

  /**
   * Only build() reaches this constructor. The null checks run in declaration order, so the first
   * null argument decides which NullPointerException message appears.
   */
  private AutoValue_ExtendElement(
      final Location location,
    final String name,
    final String documentation,
    final ImmutableList<FieldElement> fields) {
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (documentation == null) {
      throw new NullPointerException("Null documentation");
    }
    this.documentation = documentation;
    if (fields == null) {
      throw new NullPointerException("Null fields");
    }
    this.fields = fields;
  }

  @Override public final Location location() {
    return this.location;
  }

  @Override public final String name() {
    return this.name;
  }

  @Override public final String documentation() {
    return this.documentation;
  }

  @Override public final ImmutableList<FieldElement> fields() {
    return this.fields;
  }

  @Override public final String toString() {
    return "ExtendElement{location=" + this.location
        + ", name=" + this.name
        + ", documentation=" + this.documentation
        + ", fields=" + this.fields
        + "}";
  }

  /**
   * Compares against any ExtendElement through its accessors, so an instance of another subclass
   * with the same four values counts as equal. The fields lists must hold equal elements in the
   * same order.
   */
  @Override public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExtendElement) {
      ExtendElement that = (ExtendElement) o;
      return this.location.equals(that.location())
          && this.name.equals(that.name())
          && this.documentation.equals(that.documentation())
          && this.fields.equals(that.fields());
    }
    return false;
  }

  /**
   * Multiplies by 1000003 and then XORs in each property's hash, in the order equals uses. For
   * example, after location the running value is 1000003 ^ location.hashCode(), and that value is
   * multiplied again before name is mixed in.
   */
  @Override public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.location.hashCode();
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.documentation.hashCode();
    h *= 1000003;
    h ^= this.fields.hashCode();
    return h;
  }

  /**
   * Holds values without checks. Setters return this and overwrite any earlier value, so
   * validation happens only in build().
   */
  static final class Builder implements ExtendElement.Builder {
    private Location location;
    private String name;
    private String documentation;
    private ImmutableList<FieldElement> fields;
    Builder() {
    }
    /**
     * Copies the four current values from source, so an immediate build() gives an element equal
     * to source.
     */
    Builder(final ExtendElement source) {
      this.location = source.location();
      this.name = source.name();
      this.documentation = source.documentation();
      this.fields = source.fields();
    }
    @Override public ExtendElement.Builder location(final Location location) {
      this.location = location;
      return this;
    }
    @Override public ExtendElement.Builder name(final String name) {
      this.name = name;
      return this;
    }
    @Override public ExtendElement.Builder documentation(final String documentation) {
      this.documentation = documentation;
      return this;
    }
    @Override public ExtendElement.Builder fields(final ImmutableList<FieldElement> fields) {
      this.fields = fields;
      return this;
    }
    @Override public ExtendElement build() {
      // Reports every unset property at once, each name preceded by a space. For example, a
      // builder with only location set fails with "Missing required properties: name documentation
      // fields".
      String missing = "";
      if (this.location == null) {
        missing += " location";
      }
      if (this.name == null) {
        missing += " name";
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
      return new AutoValue_ExtendElement(
          this.location,
          this.name,
          this.documentation,
          this.fields);
    }
  }

}
