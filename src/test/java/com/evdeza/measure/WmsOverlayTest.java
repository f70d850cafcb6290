/*
 * Tests the WMS dialog of MapsActivity against a local HttpServer that @Before starts on a free
 * port and @After stops. The server answers a capabilities query with fixed XML holding two named
 * layers and returns the same fixed bytes for any other query, recording that query in
 * getMapQueries. getCapabilities fills in the URL, taps the button and polls until the activity
 * flags the capabilities as loaded. Each test then checks the spinners, a tile overlay and the
 * request it sent, or a toast.
 */
package com.evdeza.measure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import app.maps.model.TileData;
import app.maps.model.TileOverlayOptions;
import app.maps.standin.RemoteShape;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WmsOverlayTest {

    /**
     * The root layer has no Name, so only "roads" and "rivers" reach the layer spinner, and
     * "roads" has the single style "thin".
     */
    static final String CAPABILITIES = "<?xml version=\"1.0\"?><WMS_Capabilities version=\"1.3.0\"><Service><Name>WMS</Name></Service>"
            + "<Capability><Layer><Title>Root</Title>"
            + "<Layer><Name>roads</Name><Title>Roads</Title><Style><Name>thin</Name><Title>Thin</Title></Style></Layer>"
            + "<Layer><Name>rivers</Name><Title>Rivers</Title></Layer></Layer></Capability></WMS_Capabilities>";
    /**
     * Bytes returned for every map request; the tile test compares the overlay's tile data to them
     * byte for byte.
     */
    static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    HttpServer server;
    /**
     * Raw query strings of the non-capabilities requests, in order of arrival.
     */
    final List<String> getMapQueries = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wms", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            byte[] body;
            // The query is split on "&" and both exact lowercase pairs must be present, in any
            // order. Extra pairs such as "map=demo" are allowed, but any other query, including an
            // uppercase SERVICE=WMS map request, falls through to the tile branch.
            if (Arrays.asList(query.split("&")).containsAll(List.of("service=wms", "request=getCapabilities"))) {
                body = CAPABILITIES.getBytes(StandardCharsets.UTF_8);
            } else {
                getMapQueries.add(query);
                body = PNG;
            }
            // The body length is known up front, so it is sent as a fixed Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/wms";
    }

    /** Opens the WMS dialog, types the URL and taps "get capabilities". */
    static AlertDialog getCapabilities(MapsActivity activity, String url) throws InterruptedException {
        shadowOf(activity).clickMenuItem(R.id.action_wms);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.wmsUrl)).setText(url);
        dialog.findViewById(R.id.wmsGetCapabilities).performClick();
        // The fetch runs off the main thread, so this loop sleeps and idles the main looper up to
        // 200 × 25 ms = 5 s. It stops once wmsCapabilitiesLoaded turns true, and it skips waiting
        // entirely for an empty URL, which loads nothing.
        for (int i = 0; i < 200 && !url.isEmpty() && !activity.wmsCapabilitiesLoaded; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dialog;
    }

    @Test
    public void capabilitiesFillTheLayerSpinner() throws Exception {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            AlertDialog dialog = getCapabilities(controller.get(), url());
            Spinner layers = dialog.findViewById(R.id.wmsLayer);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < layers.getCount(); i++) {
                names.add(layers.getItemAtPosition(i).toString());
            }
            // Layer names keep the document's order, and a "Show Multiple Layer" entry follows
            // them.
            assertEquals(List.of("roads", "rivers", "Show Multiple Layer"), names);
        }
    }

    @Test
    public void savedLayerAddsAnOverlayWhoseTilesComeFromTheServer() throws Exception {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            // Many servers need a parameter of their own in the base URL.
            String url = url() + "?map=demo";
            AlertDialog dialog = getCapabilities(activity, url);
            ((Spinner) dialog.findViewById(R.id.wmsStyle)).setSelection(1);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RemoteShape overlay = null;
            for (RemoteShape shape : MapsActivityTest.remoteMap(activity).shapes) {
                // This keeps the last shape whose options are TileOverlayOptions.
                overlay = shape.options instanceof TileOverlayOptions ? shape : overlay;
            }
            // At zoom 1 the Web Mercator world is 2 × 2 tiles, so tile (0, 0) is the top-left
            // quarter. It spans x from -20037508.342789 to 0 and y from 0 to 20037508.342789,
            // which is the BBOX expected below.
            TileData tile = overlay.getTile(0, 0, 1);
            assertArrayEquals(PNG, tile.data);
            String query = getMapQueries.get(0);
            // The base URL's own "map=demo" must come first, before the WMS parameters are
            // appended.
            assertTrue(query, query.startsWith("map=demo&SERVICE=WMS&") && query.contains("LAYERS=roads") && query.contains("STYLES=thin")
                    && query.contains("BBOX=-20037508.342789,0.000000,0.000000,20037508.342789"));
            // The saved preference keeps the full URL, including its query.
            assertEquals(url, activity.preferences.getString("wmsURLValue", ""));
        }
    }

    @Test
    public void emptyUrlShowsItsMessage() throws Exception {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            getCapabilities(activity, "");
            assertEquals(activity.getString(R.string.wms_url_is_empty), ShadowToast.getTextOfLatestToast());
        }
    }
}
