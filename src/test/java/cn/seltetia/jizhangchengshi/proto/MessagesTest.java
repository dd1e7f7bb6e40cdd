/*
 * Checks the Wire-generated messages: each one round-trips through its ProtoAdapter, keeps unknown
 * fields byte for byte, and loses them again under redact, including inside nested messages. Other
 * cases cover absent fields, which decode to null or empty lists and write no bytes, and unsigned
 * 32-bit values above Integer.MAX_VALUE.
 */
package cn.seltetia.jizhangchengshi.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;

import okio.Buffer;
import okio.ByteString;

public class MessagesTest {
    /**
     * Field 99 as a varint holding 150: a tag that no message here knows.
     */
    private static final ByteString UNKNOWN = ByteString.decodeHex("98069601");

    /**
     * The fixtures set many fields of each type, so the round trips cover doubles, longs, ints and
     * strings.
     */
    private static final LbsData.LbsLocation LOCATION = new LbsData.LbsLocation.Builder()
            .latitude(31.23).longitude(121.47).altitude(4.5).accuracy(20.0).bearing(90.0).speed(1.5)
            .time(1700000000000L).locationId(42L).adCode("310101").build();
    private static final LbsData.AddrInfo ADDR = new LbsData.AddrInfo.Builder()
            .province("Shanghai").city("Shanghai").district("Huangpu").streetName("Nanjing Rd")
            .streetNum("1").addrStr("1 Nanjing Rd").build();
    private static final LbsData.LbsCell CELL = new LbsData.LbsCell.Builder()
            .mcc(460).mnc(0).lac(4301).cellId(20442).rssi(-1).build();
    private static final LbsData.LbsWifiMac WIFI = new LbsData.LbsWifiMac.Builder()
            .mac("00:11:22:33:44:55").bssid("00:11:22:33:44:56").ssid("office").rssi(70).isConnected(1).build();
    /**
     * The second cell and Wi-Fi entry are built with newBuilder from the first, so the repeated
     * fields hold two distinct items.
     */
    private static final LbsData LBS = new LbsData.Builder()
            .location(LOCATION).addrInfo(ADDR)
            .cells(Arrays.asList(CELL, CELL.newBuilder().cellId(20443).build()))
            .wifis(Arrays.asList(WIFI, WIFI.newBuilder().ssid("guest").isConnected(0).build())).build();

    @Test
    public void everyMessageRoundTripsKeepsUnknownFieldsAndRedactsThem() throws IOException {
        assertRoundTrip(PushSend.ADAPTER, new PushSend.Builder()
                .guid("g-1").pushid(300).addtime("2026-12-16 08:00").addip("10.0.0.8").build());
        assertRoundTrip(PkgInfo.ADAPTER, new PkgInfo.Builder()
                .pkgName("a.b").versiobn("1.2.3").signInfo("sig").build());
        assertRoundTrip(LbsData.LbsLocation.ADAPTER, LOCATION);
        assertRoundTrip(LbsData.AddrInfo.ADAPTER, ADDR);
        assertRoundTrip(LbsData.LbsCell.ADAPTER, CELL);
        assertRoundTrip(LbsData.LbsWifiMac.ADAPTER, WIFI);
        assertRoundTrip(LbsData.ADAPTER, LBS);
        assertRoundTrip(PhoneNetInfo.ADAPTER, new PhoneNetInfo.Builder()
                .id(1).fkDeviceId(2).fkMachineId(3).imei("860000000000001").gpsInfo(LBS)
                .ip("10.0.0.9").createTime(1700000000000L).updateTime(1700000001000L).build());
    }

    private static <M extends Message<M, ?>> void assertRoundTrip(ProtoAdapter<M> adapter, M message) throws IOException {
        byte[] bytes = adapter.encode(message);
        assertEquals(bytes.length, adapter.encodedSize(message));
        M decoded = adapter.decode(bytes);
        assertEquals(message, decoded);
        assertEquals(message.hashCode(), decoded.hashCode());

        // Appending a field after the known ones still gives valid protobuf, since fields may
        // appear in any order.
        byte[] withUnknown = new Buffer().write(bytes).write(UNKNOWN).readByteArray();
        M kept = adapter.decode(withUnknown);
        assertEquals(UNKNOWN, kept.unknownFields());
        // Message equality includes unknownFields, so the kept copy differs from the original.
        assertNotEquals(message, kept);
        // Re-encoding writes the unknown bytes back after the known fields, giving the exact
        // input.
        assertArrayEquals(withUnknown, adapter.encode(kept));
        // The builder carries unknown fields across newBuilder and build.
        assertArrayEquals(withUnknown, adapter.encode(kept.newBuilder().build()));
        // redact drops the unknown fields, leaving a message equal to the original.
        assertEquals(message, adapter.redact(kept));
    }

    @Test
    public void redactReachesIntoNestedMessages() throws IOException {
        // Only the nested cell carries the unknown field; the outer message has none.
        LbsData.LbsCell cellWithUnknown = LbsData.LbsCell.ADAPTER.decode(
                new Buffer().write(LbsData.LbsCell.ADAPTER.encode(CELL)).write(UNKNOWN).readByteArray());
        PhoneNetInfo info = new PhoneNetInfo.Builder().id(7)
                .gpsInfo(LBS.newBuilder().cells(Arrays.asList(cellWithUnknown)).build()).build();
        // Redacting the outer message must also clear the cell's unknown bytes, deep inside
        // gpsInfo.
        PhoneNetInfo redacted = PhoneNetInfo.ADAPTER.redact(PhoneNetInfo.ADAPTER.decode(PhoneNetInfo.ADAPTER.encode(info)));
        assertEquals(ByteString.EMPTY, redacted.gpsInfo.cells.get(0).unknownFields());
        assertEquals(CELL, redacted.gpsInfo.cells.get(0));
    }

    @Test
    public void absentFieldsStayNullAndWriteNothing() throws IOException {
        PhoneNetInfo info = new PhoneNetInfo.Builder().imei("abc").build();
        byte[] bytes = PhoneNetInfo.ADAPTER.encode(info);
        // Only imei is written: three string bytes plus one byte each for its key and its length.
        assertEquals(5, bytes.length);
        PhoneNetInfo decoded = PhoneNetInfo.ADAPTER.decode(bytes);
        assertEquals("abc", decoded.imei);
        // Unset fields decode as null, not as zero.
        assertNull(decoded.id);
        assertNull(decoded.gpsInfo);
        assertNull(decoded.createTime);
        assertEquals(0, PhoneNetInfo.ADAPTER.encode(new PhoneNetInfo.Builder().build()).length);
        // A repeated field missing from the input decodes to an empty list, not null.
        assertEquals(Arrays.asList(), LbsData.ADAPTER.decode(new byte[0]).cells);
    }

    @Test
    public void uint32AboveIntMaxComesBackNegative() throws IOException {
        // tag 2 varint 4294967295
        PushSend decoded = PushSend.ADAPTER.decode(ByteString.decodeHex("10ffffffff0f"));
        // The Integer field holds the value as signed 32 bits, so 4294967295 reads back as -1.
        assertEquals(Integer.valueOf(-1), decoded.pushid);
        // Encoding -1 as uint32 writes the same five-byte varint back, not a ten-byte negative
        // int32, so the wire value is unchanged.
        assertEquals("10ffffffff0f", ByteString.of(PushSend.ADAPTER.encode(decoded)).hex());
    }
}
