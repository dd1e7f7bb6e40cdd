/*
 * Holds three optional strings as an immutable protobuf message and converts it to and from bytes
 * with the Wire library. Builder gathers values and unknown fields and passes them to the full
 * constructor; newBuilder() runs the other way, copying a message back into a Builder. The private
 * adapter behind ADAPTER decodes tags 1 to 3 into a Builder, keeps any other tag as unknown bytes,
 * and writes those bytes back after the known fields on encode, so unrecognised data survives a
 * round trip.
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

public final class PkgInfo extends Message<PkgInfo, PkgInfo.Builder> {
    public static final ProtoAdapter<PkgInfo> ADAPTER = new ProtoAdapter_PkgInfo();

    public static final String DEFAULT_PKGNAME = "";

    public static final String DEFAULT_VERSIOBN = "";

    public static final String DEFAULT_SIGNINFO = "";

    private static final long serialVersionUID = 0L;

    /**
     * Tags 1 to 3 are all protobuf strings; null means the tag was never set or never appeared in
     * decoded input, and a repeated tag keeps its last value.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pkgName;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String versiobn;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String signInfo;

    public PkgInfo(String pkgName, String versiobn, String signInfo) {
        this(pkgName, versiobn, signInfo, ByteString.EMPTY);
    }

    /**
     * Stores the arguments without checks; unknownFields must already be encoded field bytes,
     * because encode() appends them verbatim.
     */
    public PkgInfo(String pkgName, String versiobn, String signInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pkgName = pkgName;
        this.versiobn = versiobn;
        this.signInfo = signInfo;
    }

    @Override
    public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.pkgName = pkgName;
        builder.versiobn = versiobn;
        builder.signInfo = signInfo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown bytes take part in equality, so messages differing only in preserved unknown data
     * are not equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PkgInfo)) return false;
        PkgInfo o = (PkgInfo)other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(pkgName, o.pkgName)
                && Internal.equals(versiobn, o.versiobn)
                && Internal.equals(signInfo, o.signInfo);
    }

    /**
     * Cached in the inherited hashCode field with 0 meaning not yet computed; with unknown hash h
     * and all three strings null the result is h*37*37*37 = h*50653, and a hash that is really 0
     * is recomputed on each call.
     */
    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (pkgName != null ? pkgName.hashCode() : 0);
            result = result * 37 + (versiobn != null ? versiobn.hashCode() : 0);
            result = result * 37 + (signInfo != null ? signInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each non-null field adds a leading ", " that the replace turns into "PkgInfo{", e.g. only
     * pkgName="a" gives "PkgInfo{pkgName=a}"; with all fields null the result is "PkgInfo{}".
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        if (pkgName != null) builder.append(", pkgName=").append(pkgName);
        if (versiobn != null) builder.append(", versiobn=").append(versiobn);
        if (signInfo != null) builder.append(", signInfo=").append(signInfo);
        return builder.replace(0, 2, "PkgInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PkgInfo, Builder> {
        public String pkgName;

        public String versiobn;

        public String signInfo;

        public Builder() {
        }

        public final Builder pkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        public final Builder versiobn(String versiobn) {
            this.versiobn = versiobn;
            return this;
        }

        public final Builder signInfo(String signInfo) {
            this.signInfo = signInfo;
            return this;
        }

        @Override
        public final PkgInfo build() {
            return new PkgInfo(pkgName, versiobn, signInfo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PkgInfo extends ProtoAdapter<PkgInfo> {
        public ProtoAdapter_PkgInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PkgInfo.class);
        }

        /**
         * Must cover the same tags and adapters as encode() plus the unknown bytes, or the length
         * written for this message when nested will not match its content.
         */
        @Override
        public final int encodedSize(PkgInfo value) {
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.pkgName)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.versiobn)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.signInfo)
                    + value.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter writer, PkgInfo value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pkgName);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.versiobn);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.signInfo);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Tags beyond 3 are read with the raw adapter for their wire type and kept as unknown
         * fields; the token from beginMessage is returned to endMessage when nextTag gives -1.
         */
        @Override
        public final PkgInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.pkgName(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.versiobn(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.signInfo(ProtoAdapter.STRING.decode(reader)); break;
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
         * None of the three strings is redacted; only the unknown fields are cleared, so the
         * result can still differ from the input under equals().
         */
        @Override
        public final PkgInfo redact(PkgInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
