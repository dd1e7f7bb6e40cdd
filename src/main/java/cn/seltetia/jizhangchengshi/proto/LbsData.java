/*
 * Defines an immutable protobuf message, built on the Wire runtime, that bundles an optional
 * position, an optional address and lists of cell and wifi entries, and the four nested message
 * types follow the same pattern as the outer one. Each type pairs a static ADAPTER, which computes
 * the encoded size, writes fields in ascending tag order, reads them back and redacts, with a
 * mutable Builder that decode fills field by field before build freezes it into a new message. The
 * outer adapter hands tags 1 to 4 to the nested types' ADAPTERs, so the whole tree is written as
 * nested length-delimited records. Tags a reader does not recognise are kept as raw unknown-field
 * bytes and written back after the known fields, and every message caches its hash code in a field
 * inherited from Message.
 */
package cn.seltetia.jizhangchengshi.proto;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Top-level message; every field is final and the two lists are read-only, so an instance can be
 * shared freely, and changing it means newBuilder, edit, build.
 */
public final class LbsData extends Message<LbsData, LbsData.Builder> {
  /**
   * Declared before any instance can exist, so it is already set when the constructors pass it to
   * super; the WireField annotations of enclosing messages refer to nested ADAPTER fields by name
   * in the same way.
   */
  public static final ProtoAdapter<LbsData> ADAPTER = new ProtoAdapter_LbsData();

  private static final long serialVersionUID = 0L;

  /**
   * The adapter attribute names the field's ADAPTER by binary class name and member, so renaming
   * or moving the nested class requires editing this string, and the tag must stay equal to the
   * number used in encodedSize, encode and decode.
   */
  @WireField(
      tag = 1,
      adapter = "cn.seltetia.jizhangchengshi.proto.LbsData$LbsLocation#ADAPTER"
  )
  public final LbsData.LbsLocation location;

  @WireField(
      tag = 2,
      adapter = "cn.seltetia.jizhangchengshi.proto.LbsData$AddrInfo#ADAPTER"
  )
  public final LbsData.AddrInfo addrInfo;

  /**
   * REPEATED means each element is written as its own tag-3 record, and decode appends one element
   * per record it meets, keeping wire order.
   */
  @WireField(
      tag = 3,
      adapter = "cn.seltetia.jizhangchengshi.proto.LbsData$LbsCell#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LbsData.LbsCell> cells;

  @WireField(
      tag = 4,
      adapter = "cn.seltetia.jizhangchengshi.proto.LbsData$LbsWifiMac#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LbsData.LbsWifiMac> wifis;

  /**
   * Convenience form for new messages with no unknown fields; decode goes through the Builder and
   * the longer constructor instead.
   */
  public LbsData(LbsData.LbsLocation location, LbsData.AddrInfo addrInfo,
      List<LbsData.LbsCell> cells, List<LbsData.LbsWifiMac> wifis) {
    this(location, addrInfo, cells, wifis, ByteString.EMPTY);
  }

  public LbsData(LbsData.LbsLocation location, LbsData.AddrInfo addrInfo,
      List<LbsData.LbsCell> cells, List<LbsData.LbsWifiMac> wifis, ByteString unknownFields) {
    // Gives Message the adapter used for encoding and the raw unknown-field bytes that encode
    // appends after the known fields.
    super(ADAPTER, unknownFields);
    this.location = location;
    this.addrInfo = addrInfo;
    // The lists are stored in read-only form, so code holding the message cannot add to them; to
    // change entries, go through newBuilder.
    this.cells = Internal.immutableCopyOf("cells", cells);
    this.wifis = Internal.immutableCopyOf("wifis", wifis);
  }

  /**
   * Builder lists come from Internal.copyOf and must be changeable, because redact rewrites their
   * elements in place through Internal.redactElements.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.location = location;
    builder.addrInfo = addrInfo;
    builder.cells = Internal.copyOf("cells", cells);
    builder.wifis = Internal.copyOf("wifis", wifis);
    // Carries the unknown-field bytes over, so a decode, newBuilder, build, encode round trip
    // keeps tags this code does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LbsData)) return false;
    LbsData o = (LbsData) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognised tags compare unequal; Internal.equals handles a null on either side.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(location, o.location)
        && Internal.equals(addrInfo, o.addrInfo)
        && cells.equals(o.cells)
        && wifis.equals(o.wifis);
  }

  @Override
  public int hashCode() {
    // The hash lives in the hashCode field inherited from Message, with 0 meaning not yet
    // computed; each step is result * 37 plus the next field's hash, null counting 0, so with
    // unknown-field hash u, both singular fields null and both lists empty (List hash 1) the
    // result is u * 1874161 + 38, wrapping on int overflow, and a result of exactly 0 is simply
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (location != null ? location.hashCode() : 0);
      result = result * 37 + (addrInfo != null ? addrInfo.hashCode() : 0);
      result = result * 37 + cells.hashCode();
      result = result * 37 + wifis.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (location != null) builder.append(", location=").append(location);
    if (addrInfo != null) builder.append(", addrInfo=").append(addrInfo);
    if (!cells.isEmpty()) builder.append(", cells=").append(cells);
    if (!wifis.isEmpty()) builder.append(", wifis=").append(wifis);
    // Each present field was appended with a leading ", ", and replace swaps the first two
    // characters for the prefix; with only one cell present this gives LbsData{cells=[...]}, and
    // with nothing present replace clamps to the empty buffer and yields LbsData{}, while unknown
    // fields are never printed.
    return builder.replace(0, 2, "LbsData{").append('}').toString();
  }

  /**
   * LENGTH_DELIMITED because a message is embedded in its parent as a length prefix followed by
   * its bytes.
   */
  private static final class ProtoAdapter_LbsData extends ProtoAdapter<LbsData> {
    public ProtoAdapter_LbsData() {
      super(FieldEncoding.LENGTH_DELIMITED, LbsData.class);
    }

    @Override
    public int encodedSize(LbsData value) {
      // Must agree byte for byte with encode, because a parent writes this number as the length
      // prefix before the bytes encode produces; a mismatch corrupts every field that follows.
      return LbsData.LbsLocation.ADAPTER.encodedSizeWithTag(1, value.location)
          + LbsData.AddrInfo.ADAPTER.encodedSizeWithTag(2, value.addrInfo)
          + LbsData.LbsCell.ADAPTER.asRepeated().encodedSizeWithTag(3, value.cells)
          + LbsData.LbsWifiMac.ADAPTER.asRepeated().encodedSizeWithTag(4, value.wifis)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LbsData value) throws IOException {
      // Known fields are written in ascending tag order; decode does not depend on that order, but
      // encodedSize must count exactly what is written here.
      LbsData.LbsLocation.ADAPTER.encodeWithTag(writer, 1, value.location);
      LbsData.AddrInfo.ADAPTER.encodeWithTag(writer, 2, value.addrInfo);
      // asRepeated writes one tagged record per list element, so an empty list adds no bytes.
      LbsData.LbsCell.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.cells);
      LbsData.LbsWifiMac.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.wifis);
      // Unknown fields are already encoded with their own tags, so their bytes are copied out
      // unchanged after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LbsData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token records the enclosing read limit; it must be handed back to endMessage once this
      // message's fields are consumed.
      long token = reader.beginMessage();
      // nextTag returns -1 when the bytes of this message run out, which ends the loop without
      // reading into the parent's data.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A second tag-1 record replaces the earlier location through the setter rather than
          // merging the two.
          case 1: builder.location(LbsData.LbsLocation.ADAPTER.decode(reader)); break;
          case 2: builder.addrInfo(LbsData.AddrInfo.ADAPTER.decode(reader)); break;
          // Appends to the list the Builder constructor created, one element per tag-3 record, so
          // entries can arrive between records of other tags.
          case 3: builder.cells.add(LbsData.LbsCell.ADAPTER.decode(reader)); break;
          case 4: builder.wifis.add(LbsData.LbsWifiMac.ADAPTER.decode(reader)); break;
          // Reads the value of an unrecognised tag according to its wire type and stores it on the
          // Builder, so build attaches it as unknown-field bytes and encode later reproduces it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Restores the parent's read limit; omitting it would leave the reader bounded to this
      // message's length.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LbsData redact(LbsData value) {
      // Works on a Builder copy so the input message is left as it was, redacting nested messages
      // through their own adapters before rebuilding.
      Builder builder = value.newBuilder();
      // The null checks keep absent sub-messages absent instead of passing null to the nested
      // adapter.
      if (builder.location != null) builder.location = LbsData.LbsLocation.ADAPTER.redact(builder.location);
      if (builder.addrInfo != null) builder.addrInfo = LbsData.AddrInfo.ADAPTER.redact(builder.addrInfo);
      // Replaces each list element in place with its redacted form, which relies on the Builder's
      // list being changeable.
      Internal.redactElements(builder.cells, LbsData.LbsCell.ADAPTER);
      Internal.redactElements(builder.wifis, LbsData.LbsWifiMac.ADAPTER);
      // Unknown fields are dropped because their contents cannot be inspected, so they are not
      // kept in a redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * One wifi entry; as in the other nested types, every field is optional and a field never set
   * stays null on the message.
   */
  public static final class LbsWifiMac extends Message<LbsWifiMac, LbsWifiMac.Builder> {
    public static final ProtoAdapter<LbsWifiMac> ADAPTER = new ProtoAdapter_LbsWifiMac();

    private static final long serialVersionUID = 0L;

    /**
     * These constants are not consulted by build, decode or encode here; an unset field is null,
     * not one of these values.
     */
    public static final String DEFAULT_MAC = "";

    public static final String DEFAULT_BSSID = "";

    public static final String DEFAULT_SSID = "";

    public static final Integer DEFAULT_RSSI = 0;

    public static final Integer DEFAULT_ISCONNECTED = 0;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String mac;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bssid;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ssid;

    /**
     * Read and written as an unsigned 32-bit varint into a signed Integer, so a wire value of
     * 4294967295 reads back as -1.
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer rssi;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer isConnected;

    /**
     * Starts with no unknown fields; any field may be null.
     */
    public LbsWifiMac(String mac, String bssid, String ssid, Integer rssi, Integer isConnected) {
      this(mac, bssid, ssid, rssi, isConnected, ByteString.EMPTY);
    }

    public LbsWifiMac(String mac, String bssid, String ssid, Integer rssi, Integer isConnected,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.mac = mac;
      this.bssid = bssid;
      this.ssid = ssid;
      this.rssi = rssi;
      this.isConnected = isConnected;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.mac = mac;
      builder.bssid = bssid;
      builder.ssid = ssid;
      builder.rssi = rssi;
      builder.isConnected = isConnected;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof LbsWifiMac)) return false;
      LbsWifiMac o = (LbsWifiMac) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(mac, o.mac)
          && Internal.equals(bssid, o.bssid)
          && Internal.equals(ssid, o.ssid)
          && Internal.equals(rssi, o.rssi)
          && Internal.equals(isConnected, o.isConnected);
    }

    @Override
    public int hashCode() {
      // Same scheme as the outer message: with unknown-field hash u, mac, bssid and ssid null,
      // rssi 3 and isConnected null, the result is (u * 37^4 + 3) * 37, that is u * 69343957 +
      // 111.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (mac != null ? mac.hashCode() : 0);
        result = result * 37 + (bssid != null ? bssid.hashCode() : 0);
        result = result * 37 + (ssid != null ? ssid.hashCode() : 0);
        result = result * 37 + (rssi != null ? rssi.hashCode() : 0);
        result = result * 37 + (isConnected != null ? isConnected.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (mac != null) builder.append(", mac=").append(mac);
      if (bssid != null) builder.append(", bssid=").append(bssid);
      if (ssid != null) builder.append(", ssid=").append(ssid);
      if (rssi != null) builder.append(", rssi=").append(rssi);
      if (isConnected != null) builder.append(", isConnected=").append(isConnected);
      // With only rssi set to 3 the buffer is ", rssi=3", which becomes LbsWifiMac{rssi=3}; with
      // nothing set the output is LbsWifiMac{}.
      return builder.replace(0, 2, "LbsWifiMac{").append('}').toString();
    }

    private static final class ProtoAdapter_LbsWifiMac extends ProtoAdapter<LbsWifiMac> {
      public ProtoAdapter_LbsWifiMac() {
        super(FieldEncoding.LENGTH_DELIMITED, LbsWifiMac.class);
      }

      @Override
      public int encodedSize(LbsWifiMac value) {
        // A string field costs one tag byte, a varint length and its UTF-8 bytes, so mac "ab" on
        // tag 1 adds 1 + 1 + 2 = 4 bytes.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.mac)
            + ProtoAdapter.STRING.encodedSizeWithTag(2, value.bssid)
            + ProtoAdapter.STRING.encodedSizeWithTag(3, value.ssid)
            + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.rssi)
            + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.isConnected)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, LbsWifiMac value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mac);
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bssid);
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ssid);
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.rssi);
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.isConnected);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public LbsWifiMac decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // If a tag appears twice, the setter keeps the later value, so the last occurrence on
            // the wire wins.
            case 1: builder.mac(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.bssid(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.ssid(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.rssi(ProtoAdapter.UINT32.decode(reader)); break;
            case 5: builder.isConnected(ProtoAdapter.UINT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public LbsWifiMac redact(LbsWifiMac value) {
        // No field here has a redacted marker, so every declared field survives and only the
        // unknown fields are removed.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Mutable staging object; setters store values as given with no checks, and nothing stops
     * build from being called with every field null.
     */
    public static final class Builder extends Message.Builder<LbsWifiMac, Builder> {
      public String mac;

      public String bssid;

      public String ssid;

      public Integer rssi;

      public Integer isConnected;

      public Builder() {
      }

      /**
       * Returns this so calls can be chained, as with every setter below.
       */
      public Builder mac(String mac) {
        this.mac = mac;
        return this;
      }

      public Builder bssid(String bssid) {
        this.bssid = bssid;
        return this;
      }

      public Builder ssid(String ssid) {
        this.ssid = ssid;
        return this;
      }

      public Builder rssi(Integer rssi) {
        this.rssi = rssi;
        return this;
      }

      public Builder isConnected(Integer isConnected) {
        this.isConnected = isConnected;
        return this;
      }

      @Override
      public LbsWifiMac build() {
        // Passes each field through unchanged and attaches the unknown fields collected by
        // addUnknownField or addUnknownFields.
        return new LbsWifiMac(mac, bssid, ssid, rssi, isConnected, super.buildUnknownFields());
      }
    }
  }

  /**
   * One cell entry holding five unsigned 32-bit numbers; each is optional and null when unset.
   */
  public static final class LbsCell extends Message<LbsCell, LbsCell.Builder> {
    public static final ProtoAdapter<LbsCell> ADAPTER = new ProtoAdapter_LbsCell();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_MCC = 0;

    public static final Integer DEFAULT_MNC = 0;

    public static final Integer DEFAULT_LAC = 0;

    public static final Integer DEFAULT_CELLID = 0;

    public static final Integer DEFAULT_RSSI = 0;

    /**
     * UINT32 is a plain varint, so small values cost few bytes, and values above Integer.MAX_VALUE
     * surface as negative Integers.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer mcc;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer mnc;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer lac;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer cellId;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer rssi;

    public LbsCell(Integer mcc, Integer mnc, Integer lac, Integer cellId, Integer rssi) {
      this(mcc, mnc, lac, cellId, rssi, ByteString.EMPTY);
    }

    public LbsCell(Integer mcc, Integer mnc, Integer lac, Integer cellId, Integer rssi,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.mcc = mcc;
      this.mnc = mnc;
      this.lac = lac;
      this.cellId = cellId;
      this.rssi = rssi;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.mcc = mcc;
      builder.mnc = mnc;
      builder.lac = lac;
      builder.cellId = cellId;
      builder.rssi = rssi;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof LbsCell)) return false;
      LbsCell o = (LbsCell) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(mcc, o.mcc)
          && Internal.equals(mnc, o.mnc)
          && Internal.equals(lac, o.lac)
          && Internal.equals(cellId, o.cellId)
          && Internal.equals(rssi, o.rssi);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // With unknown-field hash u, mcc, mnc, lac and cellId null and rssi 5, the result is u *
        // 37^5 + 5, that is u * 69343957 + 5.
        result = result * 37 + (mcc != null ? mcc.hashCode() : 0);
        result = result * 37 + (mnc != null ? mnc.hashCode() : 0);
        result = result * 37 + (lac != null ? lac.hashCode() : 0);
        result = result * 37 + (cellId != null ? cellId.hashCode() : 0);
        result = result * 37 + (rssi != null ? rssi.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (mcc != null) builder.append(", mcc=").append(mcc);
      if (mnc != null) builder.append(", mnc=").append(mnc);
      if (lac != null) builder.append(", lac=").append(lac);
      if (cellId != null) builder.append(", cellId=").append(cellId);
      if (rssi != null) builder.append(", rssi=").append(rssi);
      return builder.replace(0, 2, "LbsCell{").append('}').toString();
    }

    private static final class ProtoAdapter_LbsCell extends ProtoAdapter<LbsCell> {
      public ProtoAdapter_LbsCell() {
        super(FieldEncoding.LENGTH_DELIMITED, LbsCell.class);
      }

      @Override
      public int encodedSize(LbsCell value) {
        // Each set field costs one tag byte plus its varint, which takes one byte per 7 bits: rssi
        // 5 adds 2 bytes, while cellId 300 needs 9 bits and adds 1 + 2 = 3.
        return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.mcc)
            + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.mnc)
            + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.lac)
            + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.cellId)
            + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.rssi)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, LbsCell value) throws IOException {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.mcc);
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.mnc);
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.lac);
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.cellId);
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.rssi);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public LbsCell decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Each tag is decoded as UINT32 whatever number it carries, and unknown tags fall
            // through to the default branch below.
            case 1: builder.mcc(ProtoAdapter.UINT32.decode(reader)); break;
            case 2: builder.mnc(ProtoAdapter.UINT32.decode(reader)); break;
            case 3: builder.lac(ProtoAdapter.UINT32.decode(reader)); break;
            case 4: builder.cellId(ProtoAdapter.UINT32.decode(reader)); break;
            case 5: builder.rssi(ProtoAdapter.UINT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public LbsCell redact(LbsCell value) {
        // Only unknown fields are removed; all five numbers stay in the redacted copy.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Mutable staging object for LbsCell; fields start null and setters assign them without
     * checks.
     */
    public static final class Builder extends Message.Builder<LbsCell, Builder> {
      public Integer mcc;

      public Integer mnc;

      public Integer lac;

      public Integer cellId;

      public Integer rssi;

      public Builder() {
      }

      public Builder mcc(Integer mcc) {
        this.mcc = mcc;
        return this;
      }

      public Builder mnc(Integer mnc) {
        this.mnc = mnc;
        return this;
      }

      public Builder lac(Integer lac) {
        this.lac = lac;
        return this;
      }

      public Builder cellId(Integer cellId) {
        this.cellId = cellId;
        return this;
      }

      public Builder rssi(Integer rssi) {
        this.rssi = rssi;
        return this;
      }

      @Override
      public LbsCell build() {
        // Builds a new immutable message from the current field values plus any unknown fields
        // gathered.
        return new LbsCell(mcc, mnc, lac, cellId, rssi, super.buildUnknownFields());
      }
    }
  }

  /**
   * Address parts as six optional strings; an unset part is null, not an empty string.
   */
  public static final class AddrInfo extends Message<AddrInfo, AddrInfo.Builder> {
    public static final ProtoAdapter<AddrInfo> ADAPTER = new ProtoAdapter_AddrInfo();

    private static final long serialVersionUID = 0L;

    /**
     * None of these constants is read by the adapter or by build, so unset fields stay null.
     */
    public static final String DEFAULT_PROVINCE = "";

    public static final String DEFAULT_CITY = "";

    public static final String DEFAULT_DISTRICT = "";

    public static final String DEFAULT_STREETNAME = "";

    public static final String DEFAULT_STREETNUM = "";

    public static final String DEFAULT_ADDRSTR = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String province;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String city;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String district;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String streetName;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String streetNum;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String addrStr;

    public AddrInfo(String province, String city, String district, String streetName,
        String streetNum, String addrStr) {
      this(province, city, district, streetName, streetNum, addrStr, ByteString.EMPTY);
    }

    public AddrInfo(String province, String city, String district, String streetName,
        String streetNum, String addrStr, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.province = province;
      this.city = city;
      this.district = district;
      this.streetName = streetName;
      this.streetNum = streetNum;
      this.addrStr = addrStr;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.province = province;
      builder.city = city;
      builder.district = district;
      builder.streetName = streetName;
      builder.streetNum = streetNum;
      builder.addrStr = addrStr;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof AddrInfo)) return false;
      AddrInfo o = (AddrInfo) other;
      // Unknown fields are compared first, then each string with a null-safe equals.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(province, o.province)
          && Internal.equals(city, o.city)
          && Internal.equals(district, o.district)
          && Internal.equals(streetName, o.streetName)
          && Internal.equals(streetNum, o.streetNum)
          && Internal.equals(addrStr, o.addrStr);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (province != null ? province.hashCode() : 0);
        result = result * 37 + (city != null ? city.hashCode() : 0);
        result = result * 37 + (district != null ? district.hashCode() : 0);
        result = result * 37 + (streetName != null ? streetName.hashCode() : 0);
        result = result * 37 + (streetNum != null ? streetNum.hashCode() : 0);
        result = result * 37 + (addrStr != null ? addrStr.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (province != null) builder.append(", province=").append(province);
      if (city != null) builder.append(", city=").append(city);
      if (district != null) builder.append(", district=").append(district);
      if (streetName != null) builder.append(", streetName=").append(streetName);
      if (streetNum != null) builder.append(", streetNum=").append(streetNum);
      if (addrStr != null) builder.append(", addrStr=").append(addrStr);
      // Only non-null parts are printed, joined with ", " after the AddrInfo{ prefix; empty
      // strings are still printed because only null is skipped.
      return builder.replace(0, 2, "AddrInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_AddrInfo extends ProtoAdapter<AddrInfo> {
      public ProtoAdapter_AddrInfo() {
        super(FieldEncoding.LENGTH_DELIMITED, AddrInfo.class);
      }

      @Override
      public int encodedSize(AddrInfo value) {
        // Six string fields each cost a tag byte, a length varint and their UTF-8 bytes when
        // present, plus the raw unknown-field bytes.
        return ProtoAdapter.STRING.encodedSizeWithTag(1, value.province)
            + ProtoAdapter.STRING.encodedSizeWithTag(2, value.city)
            + ProtoAdapter.STRING.encodedSizeWithTag(3, value.district)
            + ProtoAdapter.STRING.encodedSizeWithTag(4, value.streetName)
            + ProtoAdapter.STRING.encodedSizeWithTag(5, value.streetNum)
            + ProtoAdapter.STRING.encodedSizeWithTag(6, value.addrStr)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, AddrInfo value) throws IOException {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.province);
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.city);
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.district);
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.streetName);
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.streetNum);
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.addrStr);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public AddrInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Tags 1 to 6 map to the six setters in declaration order; a repeated tag overwrites
            // the earlier value.
            case 1: builder.province(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.city(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.district(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.streetName(ProtoAdapter.STRING.decode(reader)); break;
            case 5: builder.streetNum(ProtoAdapter.STRING.decode(reader)); break;
            case 6: builder.addrStr(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public AddrInfo redact(AddrInfo value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Mutable staging object for AddrInfo; decode and newBuilder fill it and build freezes it.
     */
    public static final class Builder extends Message.Builder<AddrInfo, Builder> {
      public String province;

      public String city;

      public String district;

      public String streetName;

      public String streetNum;

      public String addrStr;

      public Builder() {
      }

      public Builder province(String province) {
        this.province = province;
        return this;
      }

      public Builder city(String city) {
        this.city = city;
        return this;
      }

      public Builder district(String district) {
        this.district = district;
        return this;
      }

      public Builder streetName(String streetName) {
        this.streetName = streetName;
        return this;
      }

      public Builder streetNum(String streetNum) {
        this.streetNum = streetNum;
        return this;
      }

      public Builder addrStr(String addrStr) {
        this.addrStr = addrStr;
        return this;
      }

      @Override
      public AddrInfo build() {
        // Passes the six strings through as they are, nulls included, together with the gathered
        // unknown fields.
        return new AddrInfo(province, city, district, streetName, streetNum, addrStr, super.buildUnknownFields());
      }
    }
  }

  /**
   * A position fix made of six doubles, two unsigned 64-bit numbers and one string, all optional.
   */
  public static final class LbsLocation extends Message<LbsLocation, LbsLocation.Builder> {
    public static final ProtoAdapter<LbsLocation> ADAPTER = new ProtoAdapter_LbsLocation();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied anywhere in this code: decode and build leave an absent field null.
     */
    public static final Double DEFAULT_LATITUDE = 0D;

    public static final Double DEFAULT_LONGITUDE = 0D;

    public static final Double DEFAULT_ALTITUDE = 0D;

    public static final Double DEFAULT_ACCURACY = 0D;

    public static final Double DEFAULT_BEARING = 0D;

    public static final Double DEFAULT_SPEED = 0D;

    public static final Long DEFAULT_TIME = 0L;

    public static final Long DEFAULT_LOCATIONID = 0L;

    public static final String DEFAULT_ADCODE = "";

    /**
     * DOUBLE is fixed-width, so each set coordinate costs one tag byte plus 8 bytes whatever its
     * value.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double latitude;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double longitude;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double altitude;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double accuracy;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double bearing;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double speed;

    /**
     * UINT64 varint read into a signed Long, so wire values above Long.MAX_VALUE come back
     * negative.
     */
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long time;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long locationId;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String adCode;

    /**
     * Starts with no unknown fields; nulls are allowed for every argument.
     */
    public LbsLocation(Double latitude, Double longitude, Double altitude, Double accuracy,
        Double bearing, Double speed, Long time, Long locationId, String adCode) {
      this(latitude, longitude, altitude, accuracy, bearing, speed, time, locationId, adCode, ByteString.EMPTY);
    }

    public LbsLocation(Double latitude, Double longitude, Double altitude, Double accuracy,
        Double bearing, Double speed, Long time, Long locationId, String adCode,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.latitude = latitude;
      this.longitude = longitude;
      this.altitude = altitude;
      this.accuracy = accuracy;
      this.bearing = bearing;
      this.speed = speed;
      this.time = time;
      this.locationId = locationId;
      this.adCode = adCode;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.latitude = latitude;
      builder.longitude = longitude;
      builder.altitude = altitude;
      builder.accuracy = accuracy;
      builder.bearing = bearing;
      builder.speed = speed;
      builder.time = time;
      builder.locationId = locationId;
      builder.adCode = adCode;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof LbsLocation)) return false;
      LbsLocation o = (LbsLocation) other;
      // Internal.equals falls back to Double.equals for the doubles, so two NaN latitudes compare
      // equal while 0.0 and -0.0 do not.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(latitude, o.latitude)
          && Internal.equals(longitude, o.longitude)
          && Internal.equals(altitude, o.altitude)
          && Internal.equals(accuracy, o.accuracy)
          && Internal.equals(bearing, o.bearing)
          && Internal.equals(speed, o.speed)
          && Internal.equals(time, o.time)
          && Internal.equals(locationId, o.locationId)
          && Internal.equals(adCode, o.adCode);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // Double.hashCode follows the bit pattern, consistent with the Double.equals behaviour
        // used by equals.
        result = result * 37 + (latitude != null ? latitude.hashCode() : 0);
        result = result * 37 + (longitude != null ? longitude.hashCode() : 0);
        result = result * 37 + (altitude != null ? altitude.hashCode() : 0);
        result = result * 37 + (accuracy != null ? accuracy.hashCode() : 0);
        result = result * 37 + (bearing != null ? bearing.hashCode() : 0);
        result = result * 37 + (speed != null ? speed.hashCode() : 0);
        result = result * 37 + (time != null ? time.hashCode() : 0);
        result = result * 37 + (locationId != null ? locationId.hashCode() : 0);
        result = result * 37 + (adCode != null ? adCode.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (latitude != null) builder.append(", latitude=").append(latitude);
      if (longitude != null) builder.append(", longitude=").append(longitude);
      if (altitude != null) builder.append(", altitude=").append(altitude);
      if (accuracy != null) builder.append(", accuracy=").append(accuracy);
      if (bearing != null) builder.append(", bearing=").append(bearing);
      if (speed != null) builder.append(", speed=").append(speed);
      if (time != null) builder.append(", time=").append(time);
      if (locationId != null) builder.append(", locationId=").append(locationId);
      if (adCode != null) builder.append(", adCode=").append(adCode);
      return builder.replace(0, 2, "LbsLocation{").append('}').toString();
    }

    private static final class ProtoAdapter_LbsLocation extends ProtoAdapter<LbsLocation> {
      public ProtoAdapter_LbsLocation() {
        super(FieldEncoding.LENGTH_DELIMITED, LbsLocation.class);
      }

      @Override
      public int encodedSize(LbsLocation value) {
        // Tags 1 to 9 each fit one tag byte, so latitude and longitude alone add 2 * (1 + 8) = 18
        // bytes, and a time of 1000000 (20 bits) adds 1 + 3 = 4 more.
        return ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.latitude)
            + ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.longitude)
            + ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.altitude)
            + ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.accuracy)
            + ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.bearing)
            + ProtoAdapter.DOUBLE.encodedSizeWithTag(6, value.speed)
            + ProtoAdapter.UINT64.encodedSizeWithTag(7, value.time)
            + ProtoAdapter.UINT64.encodedSizeWithTag(8, value.locationId)
            + ProtoAdapter.STRING.encodedSizeWithTag(9, value.adCode)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, LbsLocation value) throws IOException {
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.latitude);
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.longitude);
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.altitude);
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.accuracy);
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.bearing);
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.speed);
        // Longs are written as unsigned varints, so a negative Long takes the maximum varint
        // length.
        ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.time);
        ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.locationId);
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.adCode);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public LbsLocation decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.latitude(ProtoAdapter.DOUBLE.decode(reader)); break;
            case 2: builder.longitude(ProtoAdapter.DOUBLE.decode(reader)); break;
            case 3: builder.altitude(ProtoAdapter.DOUBLE.decode(reader)); break;
            case 4: builder.accuracy(ProtoAdapter.DOUBLE.decode(reader)); break;
            case 5: builder.bearing(ProtoAdapter.DOUBLE.decode(reader)); break;
            case 6: builder.speed(ProtoAdapter.DOUBLE.decode(reader)); break;
            // Tags 7 and 8 use UINT64 and tag 9 uses STRING; a wire type that does not match these
            // adapters makes decode fail rather than skip the field.
            case 7: builder.time(ProtoAdapter.UINT64.decode(reader)); break;
            case 8: builder.locationId(ProtoAdapter.UINT64.decode(reader)); break;
            case 9: builder.adCode(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public LbsLocation redact(LbsLocation value) {
        // No field is marked redacted, so latitude, longitude and the rest are kept; only unknown
        // fields are removed.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Mutable staging object for LbsLocation; all nine fields start null.
     */
    public static final class Builder extends Message.Builder<LbsLocation, Builder> {
      public Double latitude;

      public Double longitude;

      public Double altitude;

      public Double accuracy;

      public Double bearing;

      public Double speed;

      public Long time;

      public Long locationId;

      public String adCode;

      public Builder() {
      }

      public Builder latitude(Double latitude) {
        this.latitude = latitude;
        return this;
      }

      public Builder longitude(Double longitude) {
        this.longitude = longitude;
        return this;
      }

      public Builder altitude(Double altitude) {
        this.altitude = altitude;
        return this;
      }

      public Builder accuracy(Double accuracy) {
        this.accuracy = accuracy;
        return this;
      }

      public Builder bearing(Double bearing) {
        this.bearing = bearing;
        return this;
      }

      public Builder speed(Double speed) {
        this.speed = speed;
        return this;
      }

      public Builder time(Long time) {
        this.time = time;
        return this;
      }

      public Builder locationId(Long locationId) {
        this.locationId = locationId;
        return this;
      }

      public Builder adCode(String adCode) {
        this.adCode = adCode;
        return this;
      }

      @Override
      public LbsLocation build() {
        // Passes all nine fields through unchanged with the collected unknown fields.
        return new LbsLocation(latitude, longitude, altitude, accuracy, bearing, speed, time, locationId, adCode, super.buildUnknownFields());
      }
    }
  }

  /**
   * Staging object for the top-level message; unlike the nested builders it holds list fields that
   * decode appends to directly.
   */
  public static final class Builder extends Message.Builder<LbsData, Builder> {
    public LbsData.LbsLocation location;

    public LbsData.AddrInfo addrInfo;

    public List<LbsData.LbsCell> cells;

    public List<LbsData.LbsWifiMac> wifis;

    /**
     * Both lists start empty and changeable, so decode can call add on them and build never
     * receives a null list from a fresh Builder.
     */
    public Builder() {
      cells = Internal.newMutableList();
      wifis = Internal.newMutableList();
    }

    /**
     * Stores the nested message itself; because LbsLocation is immutable, sharing it between
     * messages has no side effects.
     */
    public Builder location(LbsData.LbsLocation location) {
      this.location = location;
      return this;
    }

    public Builder addrInfo(LbsData.AddrInfo addrInfo) {
      this.addrInfo = addrInfo;
      return this;
    }

    /**
     * Rejects lists containing null elements, then keeps the caller's list object itself, so
     * changes to it before build are still picked up when build runs.
     */
    public Builder cells(List<LbsData.LbsCell> cells) {
      Internal.checkElementsNotNull(cells);
      this.cells = cells;
      return this;
    }

    public Builder wifis(List<LbsData.LbsWifiMac> wifis) {
      Internal.checkElementsNotNull(wifis);
      this.wifis = wifis;
      return this;
    }

    @Override
    public LbsData build() {
      // Hands both lists to the long constructor, which stores them read-only, so later changes to
      // this Builder do not reach the built message.
      return new LbsData(location, addrInfo, cells, wifis, super.buildUnknownFields());
    }
  }
}
