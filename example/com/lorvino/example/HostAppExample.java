/*
 * The example: plays a host app of the library under Robolectric, the Android host here. Run it
 * with `mvn -q -Pexample test`; it prints what comes back at each step.
 */
package com.lorvino.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import cn.seltetia.jizhangchengshi.proto.LbsData;
import cn.seltetia.jizhangchengshi.proto.PhoneNetInfo;

import com.lorvino.Await;
import com.lorvino.ad.AdError;
import com.lorvino.ad.banner.BannerADListener;
import com.lorvino.ad.banner.BannerView;
import com.lorvino.comm.download.DownloadManager;
import com.lorvino.comm.download.DownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class HostAppExample {
    /**
     * Shared between HostActivity's callbacks and the test method, which polls it for "exposure";
     * a copy-on-write list lets the test read it while callbacks add to it from whichever thread
     * they run on.
     */
    static final List<String> bannerEvents = new CopyOnWriteArrayList<>();

    /**
     * The host app's screen: a banner at the top that loads as soon as it is shown.
     */
    public static class HostActivity extends Activity implements BannerADListener {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            BannerView banner = new BannerView(this, "1101", "2001");
            // The listener is set before loadAD at the end of onCreate, so every event from that
            // load reaches log.
            banner.setAdListener(this);
            root.addView(banner);
            setContentView(root);
            banner.loadAD();
        }

        /**
         * Each event is both printed and recorded in bannerEvents, where the test waits for it.
         */
        private void log(String event) {
            System.out.println("banner: " + event);
            bannerEvents.add(event);
        }

        @Override
        public void onADReceiv() {
            log("received");
        }

        @Override
        public void onNoAD(AdError error) {
            log("no ad, error " + error.getErrorCode() + " " + error.getErrorMsg());
        }

        @Override
        public void onADClicked() {
            log("clicked");
        }

        @Override
        public void onADExposure() {
            log("exposure");
        }

        @Override
        public void onADLeftApplication() {
            log("left application");
        }

        @Override
        public void onADOpenOverlay() {
            log("overlay opened");
        }

        @Override
        public void onADCloseOverlay() {
            log("overlay closed");
        }

        @Override
        public void onADClosed() {
            log("closed");
        }
    }

    @Test
    public void hostApp() throws Exception {
        System.out.println("== banner ad in an Activity");
        // setup() drives the activity through create, start and resume, so onCreate runs here and
        // starts the banner load.
        Robolectric.buildActivity(HostActivity.class).setup();
        // The download part starts only once an exposure event has been logged.
        Await.until(() -> bannerEvents.contains("exposure"));

        System.out.println("== download from a local HTTP server");
        // A body of 64 * 1024 = 65536 bytes, each holding the value 7, so the finished file's
        // length can be checked against it.
        byte[] apk = new byte[64 * 1024];
        Arrays.fill(apk, (byte) 7);
        // Port 0 lets the system pick a free port, which is read back below to build the URL; a
        // backlog of 0 takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/demo.apk", exchange -> {
            // Sending the exact length gives the client a content length, and DownloadService
            // compares the bytes it read against it to choose between completed and failed.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/demo.apk";
        System.out.println("serving " + apk.length + " bytes at " + url);

        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // DownloadService.isWifi starts tasks only on an active Wi-Fi network, unless their ids
        // were sent for mobile data, so the shadow reports connected Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // create() runs DownloadService.onCreate, which sets up NotifyUtil; onStartCommand is then
        // called by hand below.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        DownloadManager manager = DownloadManager.fromContext(app);
        List<Integer> states = new CopyOnWriteArrayList<>();
        // Each reported change is printed and its state collected; 3 is DownloadService's
        // completed state.
        manager.registerListener((id, taskUrl, state, downloaded, fileSize, speed) -> {
            System.out.println("task " + id + ": state " + state + ", " + downloaded + " of " + fileSize + " bytes");
            states.add(state);
        });
        File file = new File(app.getFilesDir(), "demo.apk");
        System.out.println("createTask -> " + manager.createTask(app, url, file.getPath(), "", true, "", "Demo"));
        // Android would run each Intent that the manager starts through the service.
        Intent intent;
        // Each recorded Intent goes through onStartCommand, which handles its action and then
        // calls schedule, where a waiting row starts a worker thread.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.get().onStartCommand(intent, 0, 0);
        }
        // Waits for state 3, so the worker has written the whole body and compared it with the
        // content length.
        Await.until(() -> states.contains(3));
        // stop(0) closes the server at once.
        server.stop(0);
        // Completion requires the byte count read to equal the 65536-byte content length, so this
        // prints that size.
        System.out.println("file on disk: " + file.length() + " bytes");
        System.out.println("completed path: " + manager.getDownloadCompletedFilePath(url));
        // Prints the next Activity Intent that Robolectric recorded, or null if none was started.
        System.out.println("install intent: " + shadowOf(app).getNextStartedActivity());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Counts the notifications currently posted through the shadowed NotificationManager.
        System.out.println("notifications shown: " + shadowOf(nm).size());

        System.out.println("== PhoneNetInfo with LbsData");
        PhoneNetInfo info = new PhoneNetInfo.Builder()
                .id(1).imei("860000000000001").ip("10.0.0.9").createTime(System.currentTimeMillis())
                .gpsInfo(new LbsData.Builder()
                        .location(new LbsData.LbsLocation.Builder().latitude(31.23).longitude(121.47).build())
                        .cells(Arrays.asList(new LbsData.LbsCell.Builder().mcc(460).mnc(0).lac(4301).cellId(20442).build()))
                        .build())
                .build();
        // Fields left unset in the builder write nothing, so only id, imei, ip, createTime and
        // gpsInfo take bytes.
        byte[] bytes = PhoneNetInfo.ADAPTER.encode(info);
        System.out.println("encoded " + bytes.length + " bytes");
        PhoneNetInfo decoded = PhoneNetInfo.ADAPTER.decode(bytes);
        System.out.println("decoded " + decoded);
        // Equality covers every field plus unknown fields, so true means the round trip lost
        // nothing.
        System.out.println("equal to the original: " + decoded.equals(info));
    }
}
