/*
 * Holds one immutable record of eight optional values and converts it to and from protobuf bytes
 * with the Wire library. The values are three unsigned 32-bit ids, two strings, a nested LbsData
 * and two unsigned 64-bit numbers. Values reach a message either through the constructors or
 * through Builder, whose build() passes every field plus the collected unknown bytes to the full
 * constructor. The private adapter, published as ADAPTER, decodes tag by tag into a Builder and
 * encodes the fields in tag order followed by any unknown bytes kept from a decode, so
 * unrecognised data survives a read-then-write round trip. newBuilder() copies a message back into
 * a Builder, which redact() also uses.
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

import okio.ByteString;

public final class PhoneNetInfo extends Message<PhoneNetInfo, PhoneNetInfo.Builder> {
    public static final ProtoAdapter<PhoneNetInfo> ADAPTER = new ProtoAdapter_PhoneNetInfo();

    public static final Integer DEFAULT_ID = 0;

    public static final Integer DEFAULT_FKDEVICEID = 0;

    public static final Integer DEFAULT_FKMACHINEID = 0;

    public static final String DEFAULT_IMEI = "";

    public static final String DEFAULT_IP = "";

    public static final Long DEFAULT_CREATETIME = 0L;

    public static final Long DEFAULT_UPDATETIME = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * Tags 1 to 3 are protobuf uint32 values held in a signed Integer, so a wire value above
     * 2147483647 reads back negative, e.g. 4294967295 arrives as -1; null means the tag was never
     * set or never appeared in decoded input.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer fkDeviceId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer fkMachineId;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String imei;

    /**
     * Written as a length-delimited nested message through LbsData's adapter; if tag 5 appears
     * twice in input, the second value replaces the first because the builder setter just
     * overwrites.
     */
    @WireField(
            tag = 5,
            adapter = "cn.seltetia.jizhangchengshi.proto.LbsData#ADAPTER"
    )
    public final LbsData gpsInfo;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ip;

    /**
     * Tags 7 and 8 are uint64 values held in a signed Long, so values of 2^63 or more read back
     * negative.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long createTime;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long updateTime;

    public PhoneNetInfo(Integer id, Integer fkDeviceId, Integer fkMachineId, String imei, LbsData gpsInfo, String ip, Long createTime, Long updateTime) {
        this(id, fkDeviceId, fkMachineId, imei, gpsInfo, ip, createTime, updateTime, ByteString.EMPTY);
    }

    /**
     * Stores every argument as given with no checks, so any field may be null; unknownFields must
     * already be encoded protobuf field bytes, because encode() writes them out verbatim after the
     * known fields.
     */
    public PhoneNetInfo(Integer id, Integer fkDeviceId, Integer fkMachineId, String imei, LbsData gpsInfo, String ip, Long createTime, Long updateTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.fkDeviceId = fkDeviceId;
        this.fkMachineId = fkMachineId;
        this.imei = imei;
        this.gpsInfo = gpsInfo;
        this.ip = ip;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Copies field references and unknown bytes into a fresh Builder, so building it unchanged
     * yields a message equal to this one.
     */
    @Override
    public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.fkDeviceId = fkDeviceId;
        builder.fkMachineId = fkMachineId;
        builder.imei = imei;
        builder.gpsInfo = gpsInfo;
        builder.ip = ip;
        builder.createTime = createTime;
        builder.updateTime = updateTime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown bytes are compared first, so two messages with equal known fields but different
     * preserved unknown data are not equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PhoneNetInfo)) return false;
        PhoneNetInfo o = (PhoneNetInfo)other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(fkDeviceId, o.fkDeviceId)
                && Internal.equals(fkMachineId, o.fkMachineId)
                && Internal.equals(imei, o.imei)
                && Internal.equals(gpsInfo, o.gpsInfo)
                && Internal.equals(ip, o.ip)
                && Internal.equals(createTime, o.createTime)
                && Internal.equals(updateTime, o.updateTime);
    }

    /**
     * Computed once and cached in the inherited hashCode field, with 0 meaning not yet computed,
     * so a message whose real hash is 0 recomputes on each call. Each step multiplies by 37 and
     * adds the field hash, or 0 for null: with unknown hash u and only id=5 set the result is
     * (u*37+5)*37^7, wrapping on int overflow.
     */
    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (fkDeviceId != null ? fkDeviceId.hashCode() : 0);
            result = result * 37 + (fkMachineId != null ? fkMachineId.hashCode() : 0);
            result = result * 37 + (imei != null ? imei.hashCode() : 0);
            result = result * 37 + (gpsInfo != null ? gpsInfo.hashCode() : 0);
            result = result * 37 + (ip != null ? ip.hashCode() : 0);
            result = result * 37 + (createTime != null ? createTime.hashCode() : 0);
            result = result * 37 + (updateTime != null ? updateTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Every non-null field is appended with a leading ", " and the first two characters are then
     * swapped for the type name, e.g. only imei="x" gives ", imei=x" and then
     * "PhoneNetInfo{imei=x}"; with all fields null the empty buffer becomes "PhoneNetInfo{}",
     * since StringBuilder.replace clamps the end index.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (fkDeviceId != null) builder.append(", fkDeviceId=").append(fkDeviceId);
        if (fkMachineId != null) builder.append(", fkMachineId=").append(fkMachineId);
        if (imei != null) builder.append(", imei=").append(imei);
        if (gpsInfo != null) builder.append(", gpsInfo=").append(gpsInfo);
        if (ip != null) builder.append(", ip=").append(ip);
        if (createTime != null) builder.append(", createTime=").append(createTime);
        if (updateTime != null) builder.append(", updateTime=").append(updateTime);
        return builder.replace(0, 2, "PhoneNetInfo{").append('}').toString();
    }

    /**
     * Mutable accumulator with no validation; fields can be set directly or through the chaining
     * setters, and unknown fields added during decode are held by the Message.Builder superclass
     * until build().
     */
    public static final class Builder extends Message.Builder<PhoneNetInfo, Builder> {
        public Integer id;

        public Integer fkDeviceId;

        public Integer fkMachineId;

        public String imei;

        public LbsData gpsInfo;

        public String ip;

        public Long createTime;

        public Long updateTime;

        public Builder() {
        }

        public final Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public final Builder fkDeviceId(Integer fkDeviceId) {
            this.fkDeviceId = fkDeviceId;
            return this;
        }

        public final Builder fkMachineId(Integer fkMachineId) {
            this.fkMachineId = fkMachineId;
            return this;
        }

        public final Builder imei(String imei) {
            this.imei = imei;
            return this;
        }

        public final Builder gpsInfo(LbsData gpsInfo) {
            this.gpsInfo = gpsInfo;
            return this;
        }

        public final Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public final Builder createTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public final Builder updateTime(Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        @Override
        public final PhoneNetInfo build() {
            return new PhoneNetInfo(id, fkDeviceId, fkMachineId, imei, gpsInfo, ip, createTime, updateTime, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PhoneNetInfo extends ProtoAdapter<PhoneNetInfo> {
        public ProtoAdapter_PhoneNetInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PhoneNetInfo.class);
        }

        @Override
        public final int encodedSize(PhoneNetInfo value) {
            // Must stay in step with encode(): it sums the same eight tags and adapters plus the
            // raw unknown bytes, and a mismatch corrupts the length written for this message when
            // it is nested in another.
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.id)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.fkDeviceId)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.fkMachineId)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.imei)
                    + LbsData.ADAPTER.encodedSizeWithTag(5, value.gpsInfo)
                    + ProtoAdapter.STRING.encodedSizeWithTag(6, value.ip)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(7, value.createTime)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(8, value.updateTime)
                    + value.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter writer, PhoneNetInfo value) throws IOException {
            // Fields go out in ascending tag order, then the preserved unknown bytes are appended
            // unchanged.
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.fkDeviceId);
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.fkMachineId);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.imei);
            LbsData.ADAPTER.encodeWithTag(writer, 5, value.gpsInfo);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.ip);
            ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.createTime);
            ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.updateTime);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public final PhoneNetInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed back to endMessage once nextTag returns -1,
            // closing this message's bounds in the reader.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.id(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.fkDeviceId(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.fkMachineId(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.imei(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.gpsInfo(LbsData.ADAPTER.decode(reader)); break;
                    case 6: builder.ip(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.createTime(ProtoAdapter.UINT64.decode(reader)); break;
                    case 8: builder.updateTime(ProtoAdapter.UINT64.decode(reader)); break;
                    default: {
                        // Tags outside 1 to 8 are read with the raw adapter for their wire type
                        // and kept as unknown fields rather than rejected.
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
        public final PhoneNetInfo redact(PhoneNetInfo value) {
            // Only the nested LbsData is redacted, through its own adapter; the scalar and string
            // fields are kept as they are and unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.gpsInfo != null) builder.gpsInfo = LbsData.ADAPTER.redact(builder.gpsInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
