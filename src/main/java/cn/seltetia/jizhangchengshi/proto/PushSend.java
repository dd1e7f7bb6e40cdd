/*
 * Holds a string guid, an unsigned 32-bit pushid and two further strings as an immutable protobuf
 * message, and converts it to and from bytes with the Wire library. Builder gathers values and
 * unknown fields and hands them to the full constructor, while newBuilder() copies a message back
 * into a Builder. The private adapter behind ADAPTER decodes tags 1 to 4 into a Builder, keeps any
 * other tag as unknown bytes, and writes those bytes after the known fields on encode, so
 * unrecognised data passes through a decode and re-encode unchanged.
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

public final class PushSend extends Message<PushSend, PushSend.Builder> {
    public static final ProtoAdapter<PushSend> ADAPTER = new ProtoAdapter_PushSend();

    public static final Integer DEFAULT_PUSHID = 0;

    public static final String DEFAULT_ADDTIME = "";

    public static final String DEFAULT_ADDIP = "";

    public static final String DEFAULT_GUID = "";

    private static final long serialVersionUID = 0L;

    /**
     * guid is tag 1 and comes first in both constructors, ahead of pushid at tag 2; callers of the
     * positional constructors must keep that order.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String guid;

    /**
     * A protobuf uint32 held in a signed Integer, so a wire value above 2147483647 reads back
     * negative, e.g. 4294967295 becomes -1.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer pushid;

    /**
     * addtime travels as a protobuf string, not a number, so no time format is checked when it is
     * stored or encoded.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String addtime;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String addip;

    public PushSend(String guid, Integer pushid, String addtime, String addip) {
        this(guid, pushid, addtime, addip, ByteString.EMPTY);
    }

    /**
     * Arguments are stored without checks and any may be null; unknownFields must already be
     * encoded field bytes, because encode() appends them verbatim.
     */
    public PushSend(String guid, Integer pushid, String addtime, String addip, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.guid = guid;
        this.pushid = pushid;
        this.addtime = addtime;
        this.addip = addip;
    }

    @Override
    public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.guid = guid;
        builder.pushid = pushid;
        builder.addtime = addtime;
        builder.addip = addip;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown bytes are compared before the known fields, so messages that differ only in
     * preserved unknown data are not equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PushSend)) return false;
        PushSend o = (PushSend)other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(guid, o.guid)
                && Internal.equals(pushid, o.pushid)
                && Internal.equals(addtime, o.addtime)
                && Internal.equals(addip, o.addip);
    }

    /**
     * Cached in the inherited hashCode field with 0 meaning not yet computed; each field folds in
     * as result*37 plus its hash or 0 for null, so with unknown hash u and only pushid=2 set the
     * result is ((u*37)*37+2)*37*37.
     */
    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (guid != null ? guid.hashCode() : 0);
            result = result * 37 + (pushid != null ? pushid.hashCode() : 0);
            result = result * 37 + (addtime != null ? addtime.hashCode() : 0);
            result = result * 37 + (addip != null ? addip.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each non-null field is appended with a leading ", " that the replace turns into "PushSend{",
     * e.g. only pushid=7 gives "PushSend{pushid=7}", and all fields null give "PushSend{}".
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        if (guid != null) builder.append(", guid=").append(guid);
        if (pushid != null) builder.append(", pushid=").append(pushid);
        if (addtime != null) builder.append(", addtime=").append(addtime);
        if (addip != null) builder.append(", addip=").append(addip);
        return builder.replace(0, 2, "PushSend{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PushSend, Builder> {
        public String guid;

        public Integer pushid;

        public String addtime;

        public String addip;

        public Builder() {
        }

        public final Builder guid(String guid) {
            this.guid = guid;
            return this;
        }

        public final Builder pushid(Integer pushid) {
            this.pushid = pushid;
            return this;
        }

        public final Builder addtime(String addtime) {
            this.addtime = addtime;
            return this;
        }

        public final Builder addip(String addip) {
            this.addip = addip;
            return this;
        }

        @Override
        public final PushSend build() {
            return new PushSend(guid, pushid, addtime, addip, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PushSend extends ProtoAdapter<PushSend> {
        public ProtoAdapter_PushSend() {
            super(FieldEncoding.LENGTH_DELIMITED, PushSend.class);
        }

        /**
         * Must sum the same tags and adapters as encode() plus the unknown bytes, or the length
         * written for this message when nested will not match its content.
         */
        @Override
        public final int encodedSize(PushSend value) {
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.guid)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.pushid)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.addtime)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.addip)
                    + value.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter writer, PushSend value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.guid);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.pushid);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.addtime);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.addip);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * A repeated tag overwrites the earlier value through the setter; tags beyond 4 are read
         * with the raw adapter for their wire type and kept as unknown fields, and the token from
         * beginMessage is returned to endMessage when nextTag gives -1.
         */
        @Override
        public final PushSend decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.guid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.pushid(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.addtime(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.addip(ProtoAdapter.STRING.decode(reader)); break;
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

        /**
         * Known fields are kept as they are; only unknown fields are cleared.
         */
        @Override
        public final PushSend redact(PushSend value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
