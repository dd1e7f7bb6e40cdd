/*
 * Holds the immutable properties of a parsed enum declaration (location, name, documentation,
 * options and constants) and gives them value-based equality, hashing and a readable string form.
 * Callers cannot use the private constructor, so instances come only from the nested Builder. Its
 * setters store values without checks, and build() reports every unset property in one
 * IllegalStateException before calling the constructor. Builder(EnumElement) preloads all five
 * properties from an existing element, so a caller can replace one and rebuild.
 */
package com.squareup.wire.schema.internal.parser;

import com.google.common.collect.ImmutableList;
import com.squareup.wire.schema.Location;

final class AutoValue_EnumElement extends EnumElement {
  private final Location location;
  private final String name;
  private final String documentation;
  private final ImmutableList<OptionElement> options;
  private final ImmutableList<EnumConstantElement> constants;

  /**
   * Private so that every instance passes through Builder.build(). The arguments are checked in
   * declaration order, so if several are null only the first one is reported, for example "Null
   * location" even when name is also null.
   */
  private AutoValue_EnumElement(
      final Location location,
    final String name,
    final String documentation,
    final ImmutableList<OptionElement> options,
    final ImmutableList<EnumConstantElement> constants) {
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
    if (options == null) {
      throw new NullPointerException("Null options");
    }
    this.options = options;
    if (constants == null) {
      throw new NullPointerException("Null constants");
    }
    this.constants = constants;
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

  @Override public final ImmutableList<OptionElement> options() {
    return this.options;
  }

  @Override public final ImmutableList<EnumConstantElement> constants() {
    return this.constants;
  }

  @Override public final String toString() {
    return "EnumElement{location=" + this.location
        + ", name=" + this.name
        + ", documentation=" + this.documentation
        + ", options=" + this.options
        + ", constants=" + this.constants
        + "}";
  }

  /**
   * Accepts any EnumElement, not only this class, and reads the other side through its accessors.
   * All five properties must be equal, and the two lists use List equality, which compares their
   * elements pairwise in order.
   */
  @Override public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EnumElement) {
      EnumElement that = (EnumElement) o;
      return this.location.equals(that.location())
          && this.name.equals(that.name())
          && this.documentation.equals(that.documentation())
          && this.options.equals(that.options())
          && this.constants.equals(that.constants());
    }
    return false;
  }

  /**
   * Folds the properties into h in the same order that equals compares them. Each step multiplies
   * by 1000003 and then XORs in one property's hash, so from the start value 1 the first step
   * yields 1000003 ^ location.hashCode(). Overflow wraps as int arithmetic does.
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
    h ^= this.options.hashCode();
    h *= 1000003;
    h ^= this.constants.hashCode();
    return h;
  }

  /**
   * Each setter stores its argument and returns this for chaining. A later call overwrites an
   * earlier one, and a null argument is accepted until build() checks it.
   */
  static final class Builder implements EnumElement.Builder {
    private Location location;
    private String name;
    private String documentation;
    private ImmutableList<OptionElement> options;
    private ImmutableList<EnumConstantElement> constants;
    Builder() {
    }
    /**
     * Takes all five values from source's accessors, so calling build() with no setter calls
     * produces an element equal to source. A null source throws NullPointerException at the first
     * accessor call.
     */
    Builder(final EnumElement source) {
      this.location = source.location();
      this.name = source.name();
      this.documentation = source.documentation();
      this.options = source.options();
      this.constants = source.constants();
    }
    @Override public EnumElement.Builder location(final Location location) {
      this.location = location;
      return this;
    }
    @Override public EnumElement.Builder name(final String name) {
      this.name = name;
      return this;
    }
    @Override public EnumElement.Builder documentation(final String documentation) {
      this.documentation = documentation;
      return this;
    }
    @Override public EnumElement.Builder options(final ImmutableList<OptionElement> options) {
      this.options = options;
      return this;
    }
    @Override public EnumElement.Builder constants(final ImmutableList<EnumConstantElement> constants) {
      this.constants = constants;
      return this;
    }
    @Override public EnumElement build() {
      // Collects the name of every unset property, each with a leading space, rather than failing
      // on the first one. For example, unset name and constants give "Missing required properties:
      // name constants".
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
      if (this.options == null) {
        missing += " options";
      }
      if (this.constants == null) {
        missing += " constants";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_EnumElement(
          this.location,
          this.name,
          this.documentation,
          this.options,
          this.constants);
    }
  }

}
