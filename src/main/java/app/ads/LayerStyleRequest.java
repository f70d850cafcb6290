/*
 * One class plays several unrelated roles chosen by the int kind; each constructor stores its
 * arguments in the five untyped fields, and each method casts them back to the types its role
 * expects. Kind 0 attaches views and builds status and info maps, kind 2 creates and loads a web
 * view, kind 5 issues an ad request, and kind 6 reads and caches a file. Kinds 9 and 10 serve
 * overlay geometry: splitting a chain into monotone runs for segment intersection tests, and
 * collecting result line edges. Only attachView consults kind; every other method simply casts the
 * fields, so calling it on the wrong kind fails.
 */
package app.ads;

import android.content.Context;
import android.media.MediaFormat;
import android.net.Uri;
import android.view.Surface;
import android.view.View;

import ads.AdUtil;
import app.tasks.AdsManager;
import app.tasks.GeometryBuilder;
import app.tasks.ViewCallback;
import async.ResultHolder;
import graph.CoordinateChain;
import graph.Edge;
import graph.EdgeNode;
import graph.GraphEdge;
import graph.Label;
import graph.Node;
import diff.SegmentIntersector;
import overlay.OverlayOp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.interfaces.ECPrivateKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.locationtech.jts.algorithm.LineIntersector;
import org.locationtech.jts.algorithm.PointLocator;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Quadrant;

public class LayerStyleRequest implements TaskSource, ViewCallback, ResultSupplier {

    /**
     * Records which constructor filled the fields; attachView branches on it.
     */
    public final int kind;
    /**
     * Shared slots whose types differ per kind, e.g. config is a Surface for kind 7, an Envelope
     * for kind 9 and a List for kind 10.
     */
    public Object source, config, result, input, extra;


    @Override
    public void attachView(View view) {
        // Kind 0 forwards the view to its attacher; every other kind is read with the kind 5 field
        // layout and does not use the view.
        switch (kind) {
            case 0:
                ((ViewAttacher) source).attach(view);
                return;
            default:
                com.google.android.gms.internal.ads.r1_2 r1 = (com.google.android.gms.internal.ads.r1_2) input;
                AdLoader loader = (AdLoader) ((RequestContext) result).loader;
                AdTarget target = (AdTarget) extra;
                AdResponse response = (AdResponse) source;
                com.google.android.gms.internal.ads.q3_2 holder = (com.google.android.gms.internal.ads.q3_2) config;
                // A request with default options is created from the loader's factory for the
                // stored target and response.
                RequestOptions options = new RequestOptions(RequestMode.DEFAULT);
                PendingRequest request = ((RequestFactory) loader.requestFactory).create(new com.google.android.gms.internal.ads.a1_2(target, response, null), options);
                RequestHandle handle = new RequestHandle(request);
                // The handle is published to the holder under its monitor, so readers locking the
                // same holder see it; only then is the request's result passed on.
                synchronized (holder) {
                    holder.a = handle;
                }
                r1.a(request.getResult());
                return;
        }
    }


    /**
     * Visibility changes are ignored by every kind.
     */
    @Override
    public void onHide() {
    }


    @Override
    public void onShow() {
    }


    /**
     * Creates a web view and starts loading the stored URL into it.
     */
    @Override
    public DequeEntry createWebView() throws WebViewException {
        /* URL to load */
        final String adview = (String) result;
        final EnvironmentInfo adConfig = (EnvironmentInfo) source;
        final ClickSignals adListener = (ClickSignals) extra;
        final GeometryBuilder custom = (GeometryBuilder) config;

        // Uses the kind 2 fields: the context, click signals, environment info and geometry
        // builder go to the shared manager's web view factory together with a standard size, an
        // empty string and false flags.
        final com.google.android.gms.internal.ads.z1_2 created = AdsManager.instance.webViewFactory.a((Context) input, ViewSize.standard(), "", false, false, adListener, null, adConfig, null, null, custom, new com.google.android.gms.internal.ads.v_2(), null, null);

        final WebViewFuture val = new WebViewFuture<>(created);
        final AdWebView rv = (AdWebView) created;

        ((com.google.android.gms.internal.ads.a2_2) rv.getClient()).s = new LoadListener(val, 0);

        // The load listener is attached to the client, with the future, before loadUrl, so load
        // events reach the future; the caller gets the future rather than the view.
        rv.webView.loadUrl(adview);

        return val;
    }

    /**
     * Kind 3 leaves every slot null, kind 12 stores two fixed strings, and every other kind gets
     * an object built with 7 in source plus immutable empty lists in config and result, the two
     * lists buildRequest passes to PlaybackInfo.
     */
    public LayerStyleRequest(int kind) {
        this.kind = kind;
        switch (kind) {
             case 3:
                 break;
             case 12:
                 this.config = "default";
                 this.result = "true";
                 break;
             default:
                 this.source = new androidx.appcompat.widget.n_2(7);
                 this.config = Collections.emptyList();
                 this.result = Collections.emptyList();
                 break;
        }
    }


    /**
     * Kind 2 layout for createWebView; the string is the URL to load.
     */
    public LayerStyleRequest(Context c, ClickSignals l, EnvironmentInfo dm, GeometryBuilder a, String s) {
        kind = 2;
        input = c;
        extra = l;
        source = dm;
        config = a;
        result = s;
    }


    /**
     * Kind 8 keeps the key raw in input and wrapped in a KeySigner in extra, with the bytes,
     * string and encoding in config, source and result.
     */
    public LayerStyleRequest(ECPrivateKey key, byte[] bArr, String str, int i, KeyEncoding keyForm) {
        kind = 8;
        input = key;
        extra = new KeySigner(key);
        config = bArr;
        source = str;
        result = keyForm;
    }


    public LayerStyleRequest(CodecSelection selection, MediaFormat format, DecoderConfig decoderConfig, Surface surface) {
        kind = 7;
        input = selection;
        extra = format;
        source = decoderConfig;
        config = surface;
        result = null;
    }


    /**
     * Order matters: file2 goes to config, the file readBytes reads, while file3 goes to source;
     * result starts null, so the first read loads the file.
     */
    public LayerStyleRequest(FileStore store, File file, File file2, File file3) {
        kind = 6;
        input = store;
        extra = file;
        source = file3;
        config = file2;
    }


    /**
     * Kind 4 makes result point back to this instance.
     */
    public LayerStyleRequest(EventSource eventSource, EventHandler handler, Long value, String s) {
        this.kind = 4;
        this.result = this;
        this.source = eventSource;
        this.config = handler;
        this.input = value;
        this.extra = s;
    }


    /**
     * Kind 5 layout read by the default branch of attachView.
     */
    public LayerStyleRequest(RequestContext context, com.google.android.gms.internal.ads.r1_2 mv, AdTarget target, AdResponse response, com.google.android.gms.internal.ads.q3_2 fv) {
        kind = 5;
        result = context;
        input = mv;
        extra = target;
        source = response;
        config = fv;
    }


    /**
     * Kind 0 layout used by attachView, buildStatusMap and buildInfoMap; the network monitor in
     * result may be null.
     */
    public LayerStyleRequest(StatusReporter reporter, SignalProviders providers, ViewAttacher video, LevelHolder level, NetworkMonitor networkCallback) {

        kind = 0;
        input = reporter;
        extra = providers;
        source = video;
        config = level;
        result = networkCallback;
    }


    /**
     * Kind 10: collectAll fills config from the graph of the overlay op in input, and
     * collectPending turns the entries of config into line strings in result. computeFlags must
     * run first, because collectEdge relies on the covered flags it sets.
     */
    public LayerStyleRequest(OverlayOp op, GeometryFactory solver, PointLocator locator) {
        kind = 10;
        config = new ArrayList<>();
        result = new ArrayList<>();
        input = op;
        extra = solver;
        source = locator;
    }


    /**
     * Each chain is built into a line string with the geometry factory in extra and appended to
     * result, then marked added; a null entry throws NullPointerException.
     */
    public void collectPending() {
        List<CoordinateChain> list = (List<CoordinateChain>) this.config;
        for (CoordinateChain intersections : list) {
            Objects.requireNonNull(intersections);
            LineString line = ((GeometryFactory) this.extra).createLineString(intersections.coordinates);
            ((List) this.result).add(line);
            intersections.added = true;
        }
    }


    /**
     * A line edge is taken once, only if it is unvisited, its label satisfies the op code and its
     * base edge is not covered by a result area. Marking both the edge and its sym visited stops
     * the opposite direction from adding the same base edge.
     */
    public void collectEdge(Edge edge, int opCode, List list) {
        Label label = edge.label;
        GraphEdge vertex = edge.baseEdge;
        if (edge.isLineEdge() && !edge.visited && OverlayOp.isResultOfOp(label, opCode)) {
            if (!vertex.covered) {
                list.add(vertex);
                edge.visited = true;
                edge.sym.visited = true;
            }
        }
    }


    /**
     * Accepts only non-line, unvisited, non-interior area edges whose base edge has not collapsed,
     * and only when the label matches and the op code is 1; it marks the edge and its sym visited.
     */
    public void collectCandidate(Edge de, int index, List list) {
        Label intersections = de.label;
        if (de.isLineEdge()) return;
        if (de.visited) return;
        if (de.isInteriorArea()) return;
        boolean b = de.baseEdge.collapsed;
        if (b) return;
        AdUtil.checkTrue(((!(de.inResult) && !(de.sym.inResult))) || !b, null);
        if (OverlayOp.isResultOfOp(intersections, index) && index == 1) {
            list.add(de.baseEdge);
            de.visited = true;
            de.sym.visited = true;
        }
    }


    /**
     * Each edge end is offered to both collectors, but one accepts only line edges and the other
     * only non-line edges, so at most one adds it.
     */
    public void collectAll(int index) {
        Collection<Edge> edges = (List<Edge>) ((OverlayOp) this.input).graph.edgeEnds;
        for (Edge edge : edges) {
            collectEdge(edge, index, ((List) this.config));
            collectCandidate(edge, index, ((List) this.config));
        }
    }


    /**
     * Sets covered on the base edge of every line edge. For each node, a first walk finds the
     * first area edge whose edge or sym is in the result (0 or 2). A second walk from the start
     * marks each line edge covered when the current value is 0, and area edges in the result
     * update the value as they are passed. Line edges not reached this way are settled by the
     * final loop.
     */
    public void computeFlags() {
        Collection<Node> nodes = (Collection<Node>) ((OverlayOp) this.input).graph.getNodes();
        for (Node node : nodes) {
            EdgeNode star = (EdgeNode) node.edges;
            Iterator iterator = star.iterator();
            // Side taken from the first area edge in the result around this node, -1 if none
            int outSideLoc = -1;
            while (iterator.hasNext()) {
                Edge edge = (Edge) iterator.next();
                Edge sym = edge.sym;
                if (edge.isLineEdge()) continue;
                if (edge.inResult) {
                    outSideLoc = 0;
                    break;
                }
                if (sym.inResult) {
                    outSideLoc = 2;
                    break;
                }
            }
            if (outSideLoc != -1) {
                for (Iterator i = star.iterator(); i.hasNext(); ) {
                    Edge edge = (Edge) i.next();
                    Edge sym = edge.sym;
                    if (edge.isLineEdge()) {
                        GraphEdge base = edge.baseEdge;
                        // Example: if the first area edge A is itself in the result, the first
                        // walk gives 0, but the second walk reaches A again before line edge L,
                        // switches to 2, and L is marked not covered.
                        base.covered = (outSideLoc == 0);
                        base.coveredSet = true;
                        continue;
                    }
                    if (edge.inResult) {
                        outSideLoc = 2;
                    }
                    if (sym.inResult) {
                        outSideLoc = 0;
                    }
                }
            }
        }

        Collection<Edge> edges = (List<Edge>) ((OverlayOp) this.input).graph.edgeEnds;
        for (Edge edge : edges) {
            GraphEdge base = edge.baseEdge;
            // coveredSet separates the line edges already decided at their node; only the rest
            // need the op's point-in-area test against the result areas.
            if (
                    edge.isLineEdge()
                            && !base.coveredSet
            ) {
                OverlayOp op = (OverlayOp) this.input;
                base.covered = op.isCovered(edge.point, op.resultAreas);
                base.coveredSet = true;
            }
        }
    }


    /**
     * Recursive intersection of two chains: this and sra each hold coordinates in extra and
     * scratch Envelopes in config and result. Once both ranges are single segments, the two
     * segments are tested directly. Otherwise the envelopes of the two ranges are compared and, if
     * they overlap, each range is halved at its midpoint and up to four sub-pairs recurse.
     */
    public void splitRange(int startA, int endA, LayerStyleRequest sra, int startB, int endB, SegmentIntersector session) {


        Coordinate a1 = ((Coordinate[]) (extra))[startA];
        Coordinate a2 = ((Coordinate[]) (extra))[endA];
        Coordinate b1 = ((Coordinate[]) (sra.extra))[startB];
        Coordinate b2 = ((Coordinate[]) (sra.extra))[endB];

        if (endA - startA == 1 && endB - startB == 1) {
            CoordinateChain infoA = (CoordinateChain) input, infoB = (CoordinateChain) sra.input;
            Objects.requireNonNull(session);
            // Skips testing a segment against itself.
            if (
                    infoA != infoB
                            ||
                            startA != startB
            ) {
                ++session.numTests;
                Coordinate a = infoA.coordinates[startA], aNext = infoA.coordinates[startA + 1];
                Coordinate b = infoB.coordinates[startB], bNext = infoB.coordinates[startB + 1];
                session.li.computeIntersection(a, aNext, b, bNext);
                if (session.li.hasIntersection()) {
                    ++session.numIntersections;
                    boolean reachEdgeEnd = false;
                    // Adjacent segments of the same chain (also across the closing vertex) only meet at their shared point
                    if (infoA == infoB && session.li.getIntersectionNum() == 1 && (1 == Math.abs(startB - startA) || (infoB.coordinates[0].equals(infoB.coordinates[infoB.coordinates.length - 1]) && ((0 == startA && infoB.coordinates.length - 1 == startB) || (0 == startB && infoB.coordinates.length - 1 == startA))))) {
                        reachEdgeEnd = true;
                    }
                    if (!reachEdgeEnd) {
                        session.hasIntersection = true;
                        // Non-proper intersections are always added to both chains; proper ones
                        // only when the session includes them.
                        if (session.includeProper || !session.li.isProper()) {
                            infoA.addIntersections(session.li, startA, 0);
                            infoB.addIntersections(session.li, startB, 1);
                        }
                        if (session.li.isProper()) {
                            // copy() detaches the stored point from the intersector, which the
                            // session reuses for every test.
                            session.properIntersectionPoint = session.li.getIntersection(0).copy();
                            session.hasProper = true;
                            LineIntersector lineDetect = session.li;
                            Collection[] scripts = session.bdyNodes;
                            // With no boundary node collections there is nothing more to check.
                            if (null == scripts) {
                                return;
                            }
                            // The second collection is consulted only if the first does not report
                            // the intersection point.
                            if (!session.isBoundaryPointInternal(lineDetect, scripts[0])) {
                                session.isBoundaryPointInternal(lineDetect, scripts[1]);
                            }
                        }
                    }
                }
            }
            return;
        }

        ((Envelope) config).init(a1, a2);
        ((Envelope) result).init(b1, b2);
        // The envelopes are rebuilt on each call and not read after the recursion, so sharing them
        // is fine; disjoint envelopes prune the whole sub-pair.
        if (!((Envelope) config).intersects((Envelope) result)) return;
        // Example: 0..5 splits into 0..2 and 2..5, which share vertex 2 but no segment; a
        // one-segment range such as 3..4 has midpoint 3, so only 3..4 survives and it stops
        // splitting while the other range keeps halving.
        int ami = (startA + endA) / 2;
        int bmi = (startB + endB) / 2;
        if (startA < ami) {
            if (startB < bmi) {
                splitRange(startA, ami, sra, startB, bmi, session);
            }
            if (bmi < endB) {
                splitRange(startA, ami, sra, bmi, endB, session);
            }
        }
        if (ami < endA) {
            if (startB < bmi) {
                splitRange(ami, endA, sra, startB, bmi, session);
            }
            if (bmi < endB) {
                splitRange(ami, endA, sra, bmi, endB, session);
            }
        }
    }


    /**
     * Kind 9 splits the chain into runs of consecutive segments in the same quadrant, storing
     * index 0 followed by the end index of each run in source; it needs at least two coordinates.
     */
    public LayerStyleRequest(CoordinateChain edge) {
        kind = 9;
        config = new Envelope();
        result = new Envelope();
        input = edge;
        Coordinate[] coords = (Coordinate[]) (extra = edge.coordinates);
        ArrayList integerList = new ArrayList();
        integerList.add(new Integer(0));
        // Record the end index of each run of segments lying in the same quadrant
        int i = 0;
        do {
            Coordinate start = coords[i++];
            int quad = Quadrant.quadrant(start, coords[i]);
            while (i < coords.length && quad == Quadrant.quadrant(coords[i - 1], coords[i])) ++i;
            // Steps back from the first segment that left the quadrant, or from the end, so the
            // recorded index is the run's last vertex and also the next run's start. Example:
            // segment quadrants 0, 0, 1 over four points give run ends 2 then 3, so source is [0,
            // 2, 3].
            --i;
            integerList.add(new Integer(i));
        } while (i < coords.length - 1);
        int[] a = new int[integerList.size()];
        for (int j = 0; j < a.length; ++j) a[j] = (Integer) integerList.get(j);
        source = a;
    }


    /**
     * Playback info exists only when a Uri is set and pairs it with the two lists; a null id
     * becomes the empty string, and the clip, live and metadata parts are fresh defaults or
     * MediaMeta.EMPTY.
     */
    public MediaEntry buildRequest() {
        Uri uri = (Uri) this.extra;
        PlaybackInfo playback = (uri != null) ? new PlaybackInfo(uri, (List) this.config, (List) this.result) : null;
        String id = (String) this.input;
        String s = id == null ? "" : id;
        MediaEntry entry = new MediaEntry(s, new ClipSettings(), playback, new LiveSettings(), MediaMeta.EMPTY);
        return entry;
    }


    /**
     * Build information Hash Map
     *
     * @return Map String, Object
     */
    public Map<String, Object> buildInfoMap() {
        // Starts from the status map and adds the reporter's enabled flag, primary client info
        // and, when a monitor is present, a transport code.
        Map<String, Object> info = buildStatusMap();
        SignalProviders providers = (SignalProviders) extra;
        ResultHolder task = (ResultHolder) providers.primaryResult;
        ClientInfo clientInfo = ((ClientInfoSupplier) providers.primaryFallback).get();
        // The fallback supplier is always called, but a finished primary result replaces its
        // value.
        if (task.isDone()) clientInfo = (ClientInfo) task.getValue();
        Boolean bool = ((StatusReporter) input).isEnabled();
        HashMap<String, Object> infoMap = (HashMap) info;
        infoMap.put("", bool);
        infoMap.put("did", clientInfo.getDid());
        infoMap.put("dst", clientInfo.getDst() - 1);
        infoMap.put("", clientInfo.getExtra());
        NetworkMonitor monitor = (NetworkMonitor) result;
        if (monitor != null) {
            long transport = -1;
            // Capabilities are read under the NetworkMonitor class lock, matching any code that
            // synchronizes on the same class.
            synchronized (NetworkMonitor.class) {
                if (monitor.capabilities != null) {
                    // Checks run in priority order: transport 4 gives 2, then 1 gives 1, then 0
                    // gives 0; with no capabilities or none of these the value stays -1.
                    if (monitor.capabilities.hasTransport(4)) transport = 2;
                    else {
                        if (monitor.capabilities.hasTransport(1)) transport = 1;
                        else if (monitor.capabilities.hasTransport(0)) transport = 0;
                    }
                }
            }
            infoMap.put("", transport);
        }
        return info;
    }


    /**
     * Build status Hash Map
     *
     * @return Map String, Object
     */
    public Map<String, Object> buildStatusMap() {
        HashMap<String, Object> resMap = new HashMap<>();
        SignalProviders providers = (SignalProviders) extra;
        ResultHolder info = (ResultHolder) providers.secondaryResult;
        ClientInfo fallback = ((ClientInfoSupplier) providers.secondaryFallback).get();
        // The secondary fallback is fetched first but used only while the secondary result is not
        // done.
        ClientInfo current = (!info.isDone() ? fallback : (ClientInfo) info.getValue());

        resMap.put("", ((StatusReporter) input).getPrimary());
        resMap.put("", ((StatusReporter) input).getSecondary());
        resMap.put("int", current.getInt());
        resMap.put("", ((LevelHolder) config).value);
        // A new Throwable is stored as a value and records the call stack at the time the map is
        // built.
        resMap.put("", new Throwable());
        return resMap;
    }


    /**
     * Reads the file once, caches its bytes and returns a copy.
     *
     * @return the file's bytes, or null if it could not be read
     */
    public byte[] readBytes() {
        // result serves as the cache: the file in config is read only while result is null.
        byte[] bArr = (byte[]) result;
        if (bArr == null) {
            File file = (File) config;
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                bArr = ByteData.readFrom(fileInputStream).toByteArray();
                try {
                    fileInputStream.close();
                } catch (IOException unused) {
                }
            } catch (IOException unused2) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException unused3) {
                    }
                }
                // On an IOException the stream is closed and null is cached, so the next call
                // tries the read again.
                bArr = null;
            } catch (Throwable th) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException unused4) {
                    }
                }
                // Any other throwable propagates after the stream is closed, leaving the cache
                // unset.
                throw th;
            }
            result = bArr;
        }
        byte[] bytes = (byte[]) result;
        if (bytes == null) {
            return null;
        }
        return Arrays.copyOf(bytes, bytes.length);
    }
}
