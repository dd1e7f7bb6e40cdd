/*
 * Holds the immutable properties of an extensions range declaration: location, documentation and
 * int start and end bounds. It has no builder, so callers in the package use the constructor
 * directly. The constructor rejects a null location or documentation with NullPointerException.
 * equals, hashCode and toString all use the four properties.
 */
package com.squareup.wire.schema.internal.parser;

import com.squareup.wire.schema.Location;

final class AutoValue_ExtensionsElement extends ExtensionsElement {
  private final Location location;
  private final String documentation;
  private final int start;
  private final int end;

  AutoValue_ExtensionsElement(
      final Location location,
    final String documentation,
    final int start,
    final int end) {
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
    if (documentation == null) {
      throw new NullPointerException("Null documentation");
    }
    this.documentation = documentation;
    // The bounds are primitives, so they need no null check and are stored exactly as passed. The
    // constructor does not check their values or their order.
    this.start = start;
    this.end = end;
  }

  @Override public final Location location() {
    return this.location;
  }

  @Override public final String documentation() {
    return this.documentation;
  }

  @Override public final int start() {
    return this.start;
  }

  @Override public final int end() {
    return this.end;
  }

  @Override public final String toString() {
    return "ExtensionsElement{location=" + this.location
        + ", documentation=" + this.documentation
        + ", start=" + this.start
        + ", end=" + this.end
        + "}";
  }

  @Override public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ExtensionsElement through its accessors. The two ints are compared with ==, and
    // the two objects with equals.
    if (o instanceof ExtensionsElement) {
      ExtensionsElement that = (ExtensionsElement) o;
      return this.location.equals(that.location())
          && this.documentation.equals(that.documentation())
          && this.start == that.start()
          && this.end == that.end();
    }
    return false;
  }

  /**
   * The ints are mixed in directly as their own hash values. For example, start 5 is XORed into
   * the running value as 5 after the third multiply by 1000003.
   */
  @Override public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.location.hashCode();
    h *= 1000003;
    h ^= this.documentation.hashCode();
    h *= 1000003;
    h ^= this.start;
    h *= 1000003;
    h ^= this.end;
    return h;
  }

}
