/*
 * One holder class serves many unrelated callback roles, chosen by an integer kind that each
 * constructor fixes, with two untyped slots, payload and extra, whose types depend on that kind.
 * Each interface method casts those slots to the types its kind stores, so calling a method on a
 * holder built for another kind fails with a ClassCastException or a null access. Roles include a
 * cross-process file lock, a function registry for an expression evaluator, JSON event dispatch to
 * a bridge, mediation error forwarding, a transport-stream table reader, geometry collection,
 * signal collection and upload-response handling. Methods that switch on kind handle a few kinds
 * explicitly and send every other kind to their default branch.
 */
package app.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import com.google.ads.mediation.customevent.CustomEventAdapter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class DispatchHolder implements e3.EventCallback, DatabaseOperation, ClickableViewCheck, com.google.android.gms.ads.mediation.b_2, ValueSupplier, TouchHandler, CompletionCallback, ValueConsumer, JsonSource, SectionHandler, c5.ValueBinder, k5.UploadCallback, h8.GeometryVisitor {
    /**
     * Role tag set once per constructor; onFailure, dispatch, onSuccess and i branch on it.
     */
    public final int kind;
    /**
     * First slot; for example a Map of function groups for kind 24 or a FileChannel for kind 27.
     */
    public Object payload;
    /**
     * Second slot; for example the fallback function group for kind 24 or the FileLock for kind
     * 27.
     */
    public Object extra;


    /**
     * Kind 4 gets an in-memory byte buffer, kind 24 gets a function registry, and any other kind
     * passed here gets a ConcurrentHashMap with an AtomicInteger counter starting at 0.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        if (kind != 4) {
            if (kind != 24) {
                this.payload = new ConcurrentHashMap();
                this.extra = new AtomicInteger(0);
                return;
            }
            // Kind 24 maps command codes to the group that owns them, with extra holding the group
            // used for names not found in the map.
            this.payload = new HashMap();
            this.extra = new c5.FallbackFunctions();
            registerFunctions(new c5.LogicFunctions());
            registerFunctions(new c5.ControlFunctions());
            registerFunctions(new c5.ComparisonFunctions());
            registerFunctions(new c5.MathFunctions());
            registerFunctions(new c5.ObjectFunctions());
            registerFunctions(new c5.StringFunctions());
            registerFunctions(new c5.VariableFunctions());
            return;
        }
        // The DataOutputStream writes into the same 512-byte-initial buffer held in payload, so
        // bytes written through extra can be read back from payload.
        this.payload = new ByteArrayOutputStream(512);
        this.extra = new DataOutputStream((ByteArrayOutputStream) this.payload);
    }

    /**
     * Opens or creates the named file under the app's files directory and blocks in
     * FileChannel.lock until it holds an exclusive lock. It returns a kind-27 holder that owns
     * both the channel and the lock, and release2 must be called to free them.
     */
    public static DispatchHolder acquireLock(Context context, String lockFileName) {
        Throwable e;
        FileChannel channel = null;
        FileLock lock = null;

        try {
            File lockFile = new File(context.getFilesDir(), lockFileName);
            RandomAccessFile randomAccessFile = new RandomAccessFile(lockFile, "rw");
            channel = randomAccessFile.getChannel();
            lock = channel.lock();
            DispatchHolder value = new DispatchHolder(channel,lock);
            return value;
        } catch (IOException|Error|OverlappingFileLockException e2) {
            e = e2;
        }

        Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);

        // Cleanup runs in reverse order, releasing any lock obtained and then closing the channel;
        // failures are ignored because null is returned either way.
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException ignored) {
            }
        }

        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ignored) {
            }
        }

        return null;
    }


    /**
     * Kind 19 pairs an event key with an error; the default branch of onSuccess reports both to an
     * ErrorListener.
     */
    public DispatchHolder(EventKey key, Throwable th) {
        this.kind = 19;
        this.payload = key;
        this.extra = th;
    }

    public DispatchHolder(String str, Descriptor descriptor) {
        this.kind = 23;
        this.payload = str;
        this.extra = descriptor;
    }


    public DispatchHolder(long[] first, long[] second) {
        this.kind = 21;
        this.payload = first;
        this.extra = second;
    }

    /**
     * Kind 22: consume copies each 4-byte table entry into this 4-byte BitReader and reuses it for
     * every entry.
     */
    public DispatchHolder(TransportStreamParser parser) {
        this.kind = 22;
        this.extra = parser;
        this.payload = new BitReader(new byte[4], 4, 0);
    }

    /**
     * Kind 10: dispatchError sends onError through this bridge, tagged with the stored action
     * string.
     */
    public DispatchHolder(com.google.android.gms.internal.ads.z1_2 bridge, String str) {
        this.kind = 10;
        this.payload = bridge;
        this.extra = str;
    }

    /**
     * Kind 27 owns the channel and lock from acquireLock; release2 frees the lock before closing
     * the channel.
     */
    public DispatchHolder(FileChannel fileChannel, FileLock fileLock) {
        this.kind = 27;
        this.payload = fileChannel;
        this.extra = fileLock;
    }

    public DispatchHolder(AdSession session, SessionOptions options) {
        this.kind = 0;
        this.payload = session;
        this.extra = options;
    }

    public DispatchHolder(CustomEventAdapter customEventAdapter, d3.AdEventSink eventSink) {
        this.kind = 2;
        this.payload = customEventAdapter;
        this.extra = eventSink;
    }

    /**
     * Kind 26 stores the service in extra and the string in payload, the reverse of most
     * constructors; onUploadResponse relies on this layout.
     */
    public DispatchHolder(k5.AppService app, String str) {
        this.kind = 26;
        this.extra = app;
        this.payload = str;
    }

    /**
     * Kind 11: reportResult builds the result data and delivers it with code -1.
     */
    public DispatchHolder(s4.ResultData resultData, ResultHandler handler) {
        this.kind = 11;
        this.payload = resultData;
        this.extra = handler;
    }

    public DispatchHolder(AdSource source, AdRequestInfo requestInfo) {
        this.kind = 12;
        this.payload = source;
        this.extra = requestInfo;
    }

    /**
     * Kind 13 backs the Event-based methods toJson, getJson, handleTouch and checkClickableViews.
     */
    public DispatchHolder(Event event, ViewGroup viewGroup) {
        this.kind = 13;
        this.payload = event;
        this.extra = viewGroup;
    }

    /**
     * Kind 15: dispatch forwards the string and handler to the bridge it receives, and onFailure
     * ignores the failure.
     */
    public DispatchHolder(String str, MessageHandler handler) {
        this.kind = 15;
        this.payload = str;
        this.extra = handler;
    }

    /**
     * Kind 16: execute writes the string kept in extra into the database passed to it.
     */
    public DispatchHolder(LocalStore store, String str) {
        this.kind = 16;
        this.payload = store;
        this.extra = str;
    }

    public DispatchHolder(Executor executor, QueuedTask task) {
        this.kind = 14;
        this.payload = executor;
        this.extra = task;
    }

    /**
     * Kind 17 keeps the executor in extra and the set of signal sources in payload for
     * combineFutures.
     */
    public DispatchHolder(Executor executor, Set set) {
        this.kind = 17;
        this.extra = executor;
        this.payload = set;
    }

    /**
     * Kind 18 keeps the queue in extra and the pending task in payload, the layout that the
     * default branches of dispatch and onFailure cast to.
     */
    public DispatchHolder(com.google.android.gms.internal.ads.z4_2 queue, PendingTask task) {
        this.kind = 18;
        this.extra = queue;
        this.payload = task;
    }

    /**
     * Kind 1 leaves extra null at construction, so getTextClassifier looks a classifier up from
     * the view's context.
     */
    public DispatchHolder(TextView textView) {
        this.kind = 1;
        this.payload = textView;
    }

    /**
     * Kind 28 is the visitor that collectMatching builds; accept appends matching geometries to
     * the list.
     */
    public DispatchHolder(Class cls, List list) {
        this.kind = 28;
        this.payload = cls;
        this.extra = list;
    }

    /**
     * Kind 25: bind assigns the value to this name in the scope and returns the scope.
     */
    public DispatchHolder(t1.Scope scope, String str) {
        this.kind = 25;
        this.payload = scope;
        this.extra = str;
    }

    /**
     * Kind 7: onSuccess installs this engine as the owner's current one.
     */
    public DispatchHolder(com.google.android.gms.internal.ads.r0_2 owner, JsEngine engine) {
        this.kind = 7;
        this.extra = owner;
        this.payload = engine;
    }

    /**
     * Kind 8 keeps the wrapper in extra and the listener in payload; i reports load errors to the
     * listener.
     */
    public DispatchHolder(MediationAdapterWrapper wrapper, MediationListener listener) {
        this.kind = 8;
        this.extra = wrapper;
        this.payload = listener;
    }

    /**
     * Kind 9: the default branch of i passes the error to the loader.
     */
    public DispatchHolder(MediationLoader loader, MediationListener listener) {
        this.kind = 9;
        this.payload = loader;
        this.extra = listener;
    }


    /**
     * Kind 15 ignores failures; every other kind is treated as kind 18 and clears the queue's d
     * field while holding the queue's monitor.
     */
    @Override
    public void onFailure(Throwable th) {
        switch (this.kind) {
            case 15:
                return;
            default:
                synchronized (((com.google.android.gms.internal.ads.z4_2) this.extra)) {
                    ((com.google.android.gms.internal.ads.z4_2) this.extra).d = null;
                }
                return;
        }
    }

    /**
     * Adds the geometry itself when it is an instance of cls. Otherwise, and only for a
     * GeometryGroup, it traverses the group with a kind-28 visitor that adds matching members to
     * the same list. For example, with cls set to GeometryGroup, a group is added whole and not
     * descended into. Returns the list passed in.
     */
    public static List collectMatching(h8.Geometry geometry, Class cls, List list) {
        if(cls.isAssignableFrom(geometry.getClass())) {
            list.add(geometry);
        } else if(geometry instanceof h8.GeometryGroup) {
            geometry.traverse(new DispatchHolder(cls, list));
        }

        return list;
    }

    @Override
    public void accept(h8.Geometry geometry) {
        Class cls = (Class) this.payload;
        // A null class matches everything, so a visitor with null cls collects every geometry it
        // visits.
        if(cls == null || cls.isAssignableFrom(geometry.getClass())) {
            ((List) this.extra).add(geometry);
        }

    }

    /**
     * Kind 15 forwards to the bridge it receives. Every other kind, while holding the queue's
     * monitor, clears d, puts the pending task back at the head of deque c, and calls a() when the
     * queue's e field equals 1.
     */
    @Override
    public void dispatch(Object obj) {
        switch (this.kind) {
            case 15:
                ((com.google.android.gms.internal.ads.z1_2) obj).Q0((String) this.payload, (MessageHandler) this.extra);
                return;
            default:
                synchronized (((com.google.android.gms.internal.ads.z4_2) this.extra)) {
                    ((com.google.android.gms.internal.ads.z4_2) this.extra).d = null;
                    ((com.google.android.gms.internal.ads.z4_2) this.extra).c.addFirst((PendingTask) this.payload);
                    if (((com.google.android.gms.internal.ads.z4_2) this.extra).e == 1) {
                        ((com.google.android.gms.internal.ads.z4_2) this.extra).a();
                    }
                }
                return;
        }
    }

    /**
     * Builds {message, action}, taking the action from extra, and sends it as onError; a null
     * bridge skips the send, and a JSONException is logged, not thrown.
     */
    public void dispatchError(String str) {
        try {
            final JSONObject put = new JSONObject().put("message", str).put("action", (String) this.extra);
            com.google.android.gms.internal.ads.z1_2 bridge = (com.google.android.gms.internal.ads.z1_2) this.payload;
            if (bridge != null) {
                bridge.E("onError", put);
            }
        } catch (JSONException e) {
            a4.AdLog.error("Error occurred while dispatching error event.", e);
        }
    }

    /**
     * Unlike dispatchError, this method does not null-check the bridge before sending
     * onSizeChanged.
     */
    public void dispatchSizeChanged(int x, int y, int width, int height) {
        try {
            ((com.google.android.gms.internal.ads.z1_2) this.payload).E("onSizeChanged", new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height));
        } catch (JSONException e) {
            a4.AdLog.error("Error occurred while dispatching size change.", e);
        }
    }

    public void dispatchStateChanged(String str) {
        try {
            ((com.google.android.gms.internal.ads.z1_2) this.payload).E("onStateChanged", new JSONObject().put("state", str));
        } catch (JSONException e) {
            a4.AdLog.error("Error occurred while dispatching state change.", e);
        }
    }

    /**
     * density is a float; JSONObject.put rejects NaN or infinite doubles with JSONException, which
     * is logged here instead of propagated.
     */
    public void dispatchScreenInfo(int width, int height, int maxWidth, int maxHeight, float density, int rotation) {
        try {
            ((com.google.android.gms.internal.ads.z1_2) this.payload).E("onScreenInfoChanged", new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxWidth).put("maxSizeHeight", maxHeight).put("density", density).put("rotation", rotation));
        } catch (JSONException e) {
            a4.AdLog.error("Error occurred while obtaining screen information.", e);
        }
    }

    /**
     * The scope must be non-null. A value that is not a call returns unchanged. A call goes to the
     * group registered under the call's name, or to the fallback group in extra for unknown names.
     */
    public c5.Value resolveFunction(t1.Scope scope, c5.Value value) {
        h.Checks.notNull(scope);
        if(value instanceof c5.Call) {
            c5.Call call = (c5.Call) value;
            ArrayList<c5.Value> args = call.args;
            String name = call.name;
            return (((Map) this.payload).containsKey(name)?(c5.FunctionGroup) ((Map) this.payload).get(name):(c5.FallbackFunctions) this.extra).invoke(name, scope, args);
        } else {
            return value;
        }
    }

    public void registerFunctions(c5.FunctionGroup group) {
        for (c5.Command command : group.commands) {
            // Keys are the decimal form of each code, for example code 12 becomes "12", which is
            // the call name resolveFunction looks up; a later group that shares a code replaces
            // the earlier entry.
            String key = Integer.valueOf(command.code).toString();
            ((Map) this.payload).put(key, group);
        }
    }

    @Override
    public t1.Scope bind(c5.Value value) {
        ((t1.Scope) this.payload).assign((String) this.extra, value);
        return (t1.Scope) this.payload;
    }

    /**
     * Kind 7 works under the owner's lock: it resets g to 0, calls w() on a previous engine when
     * it differs from this one, then makes this engine current. The identity check keeps a
     * reloaded same engine from being retired. Kind 12 does nothing.
     */
    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 7:
                synchronized (((com.google.android.gms.internal.ads.r0_2) this.extra).a) {
                    ((com.google.android.gms.internal.ads.r0_2) this.extra).g = 0;
                    if (((com.google.android.gms.internal.ads.r0_2) this.extra).f != null && this.payload != ((com.google.android.gms.internal.ads.r0_2) this.extra).f) {
                        a4.AdLog.info("New JS engine is loaded, marking previous one as destroyable.");
                        ((com.google.android.gms.internal.ads.r0_2) this.extra).f.w();
                    }
                    ((com.google.android.gms.internal.ads.r0_2) this.extra).f = (JsEngine) this.payload;
                }
                return;
            case 12:
                return;
            default:
                // Every other kind is treated as kind 19 and reports the stored key's source and
                // name, plus the stored error, to the listener given as obj.
                EventKey key = (EventKey) this.payload;
                Throwable th = (Throwable) this.extra;
                ErrorListener listener = (ErrorListener) obj;
                Object source = key.source;
                String name = key.name;
                listener.onError((com.google.android.gms.internal.ads.b5_2) source, name, th);
                return;
        }
    }

    @Override
    public void handle(TimeOffset timeOffset, OutputSink outputSink, TrackIds trackIds) {
    }

    /** Reads a table of program entries and registers a reader for every new entry id. */
    @Override
    public void consume(ByteReader data) {
        // The first byte must be 0 and the second must have its top bit set; otherwise the section
        // is ignored.
        if (data.readUnsignedByte() != 0) {
            return;
        }
        if ((data.readUnsignedByte() & 0x80) == 0) {
            return;
        }
        // After six more header bytes, the rest is read as 4-byte entries; integer division drops
        // a partial tail, so 14 bytes left gives 3 entries.
        data.skipBytes(6);
        int entryCount = data.bytesLeft() / 4;
        for (int index = 0; index < entryCount; index++) {
            data.readBytesInto((BitReader) this.payload, 4);
            // Each entry is a 16-bit number, 3 skipped bits and a 13-bit id, so ids fall in 0 to
            // 8191.
            int number = ((BitReader) this.payload).readBits(16);
            ((BitReader) this.payload).skipBits(3);
            // Entries whose number is 0 register nothing, and their id bits are skipped.
            if (number == 0) {
                ((BitReader) this.payload).skipBits(13);
            } else {
                int id = ((BitReader) this.payload).readBits(13);
                // Only an id without a reader gets one, so a duplicate id registers, and
                // increments remainingTables, just once.
                if (((TransportStreamParser) this.extra).readers.get(id) == null) {
                    TransportStreamParser parser = (TransportStreamParser) this.extra;
                    parser.readers.put(id, new SectionAssembler(new ProgramMapReader(parser, id)));
                    ((TransportStreamParser) this.extra).remainingTables++;
                }
            }
        }
        ((TransportStreamParser) this.extra).readers.remove(0);
    }

    /**
     * Kind 8 logs the adapter class with the error's code, message and domain, then reports the
     * error through three listener callbacks in turn; a RemoteException from any callback skips
     * the rest and is logged.
     */
    @Override
    public void i(ads.AdError error) {
        switch (this.kind) {
            case 8:
                try {
                    String canonicalName = ((MediationAdapterWrapper) this.extra).adapter.getClass().getCanonicalName();
                    int code = error.code;
                    String message = error.message;
                    String domain = error.domain;
                    // The builder's capacity is precomputed as the three string lengths plus 87
                    // for the fixed text.
                    a4.AdLog.warn(new StringBuilder(String.valueOf(canonicalName).length() + 87 + String.valueOf(message).length() + String.valueOf(domain).length()).append(canonicalName).append("failed to loaded mediation ad: ErrorCode = ").append(code).append(". ErrorMessage = ").append(message).append(". ErrorDomain = ").append(domain).toString());
                    ((MediationListener) this.payload).onAdFailedWithError(error.toParcel());
                    ((MediationListener) this.payload).onAdFailedWithMessage(error.code, error.message);
                    ((MediationListener) this.payload).onAdFailedToLoad(error.code);
                } catch (RemoteException e) {
                    a4.AdLog.error("", e);
                }
                return;
            default:
                // Every other kind is treated as kind 9 and hands the parceled error to the
                // loader.
                try {
                    ((MediationLoader) this.payload).onLoadFailed(error.toParcel());
                } catch (RemoteException e2) {
                    a4.AdLog.error("", e2);
                }
        }
    }

    @Override
    public JSONObject toJson() {
        return ((Event) this.payload).assetsJson();
    }

    @Override
    public JSONObject getJson() {
        return ((Event) this.payload).stateJson();
    }

    /**
     * The touch is passed on with a null view.
     */
    @Override
    public void handleTouch(MotionEvent event) {
        ((Event) this.payload).onTouch(null, event);
    }

    @Override
    public Object supply() {
        // Each call converts the source's current e field through the stored converter; nothing is
        // cached.
        com.google.android.gms.internal.ads.d0_2 source = (com.google.android.gms.internal.ads.d0_2) this.payload;
        return ((Converter) this.extra).convert(source.e);
    }

    @Override
    public Object execute(Object database) {
        String key = (String) this.extra;
        LocalStore.write((SQLiteDatabase) database, key);
        return null;
    }

    /**
     * Checks the ids in the shared list w2_2.z in order against the event's view map. On the first
     * id present in the map, the event gets one onClick with the stored ViewGroup and the scan
     * stops. A null map or no match does nothing. A present WeakReference counts even if its view
     * has been cleared.
     */
    @Override
    public void checkClickableViews() {
        Event event = (Event) this.payload;
        com.google.android.gms.internal.ads.o6_2<String> clickableIds = com.google.android.gms.internal.ads.w2_2.z;
        Map<String, WeakReference<View>> views = event.viewMap();
        if (views != null) {
            int size = ((com.google.android.gms.internal.ads.z6_2) clickableIds).e;
            int i = 0;
            while (true) {
                int current = i;
                if (current >= size) {
                    break;
                } else if (views.get((String) ((com.google.android.gms.internal.ads.z6_2) clickableIds).get(current)) != null) {
                    ((Event) this.payload).onClick((ViewGroup) this.extra);
                    return;
                } else {
                    i = current + 1;
                }
            }
        }
    }

    /**
     * The lock is released before the channel closes; both share one try block, so an IOException
     * from release skips the close and only logs.
     */
    public void release2() {
        try {
            ((FileLock) this.extra).release();
            ((FileChannel) this.payload).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Starts collection on each source in the set's iteration order. It then hands the list of
     * results to g8_2.j, whose h call applies a SignalMerger on the executor kept in extra.
     */
    public AsyncResult combineFutures(Object context) {
        ArrayList arrayList = new ArrayList<>(((Set) this.payload).size());
        for (SignalSource source : (Set<SignalSource>) this.payload) {
            // Timing is attached per source only while the flag is on, with the start taken before
            // collection begins.
            long start = (Boolean) FeatureFlags.collectTiming.value() ? y3.Services.instance.clock.elapsedRealtime() : 0;
            AsyncResult result = source.collect();
            if ((Boolean) FeatureFlags.collectTiming.value()) {
                result.addListener(new TimingListener(source, start), AdExecutors.listenerExecutor);
            }
            arrayList.add(result);
        }
        return com.google.android.gms.internal.ads.g8_2.j(arrayList).h(new SignalMerger(arrayList, context), (Executor) this.extra);
    }

    public void reportResult() {
        ((ResultHandler) this.extra).deliver(-1, ((s4.ResultData) this.payload).build());
    }

    /**
     * Must run on the service's worker thread after initialization. Success requires status 200 or
     * 204 with no error: it deletes the uploaded queue rows in one transaction. Any other outcome
     * records the failure and returns the batch to the queue.
     */
    @Override
    public void onUploadResponse(String appId, int statusCode, Throwable error, byte[] response, Map<String, List<String>> headers) {
        k5.AppService app = (k5.AppService) this.extra;
        String uri = (String) this.payload;
        app.scheduler().assertWorkerThread();
        app.checkInitialized();
        try {
            // A missing body becomes an empty array, so the size logged on success is 0.
            if(response == null) {
                response = new byte[0];
            }

            // The batch ids must have been set before the upload; they are taken and cleared here,
            // and a null list throws NullPointerException after which the finally block still
            // runs.
            List<Long> l = app.pendingUploadIds;
            Objects.requireNonNull(l, "null reference");
            app.pendingUploadIds = null;
            // For example, a 200 with a non-null error goes to the retry path, not the deletion
            // path.
            if((statusCode == 200 || statusCode == 204) && error == null) {
                try {
                    app.uploadState.lastSuccess.set(app.clock().currentTimeMillis());
                    app.uploadState.lastFailure.set(0L);
                    app.scheduleNextUpload();
                    app.logger().verbose.logValues("Successful upload. Got network response. code, size", statusCode, response.length);
                    k5.LocalDatabase store = app.store;
                    k5.AppService.checkComponent(store);
                    // setTransactionSuccessful is reached only when the loop finishes, so an
                    // escaping SQLiteException makes endTransaction roll back every deletion in
                    // the batch.
                    store.beginTransaction();

                    try {
                        for (Long rowId : l) {
                            try {
                                k5.LocalDatabase queueStore = app.store;
                                k5.AppService.checkComponent(queueStore);
                                long rowValue = rowId;
                                queueStore.checkOnWorkerThread();
                                queueStore.checkReady();
                                SQLiteDatabase database = queueStore.database();
                                String[] args = {String.valueOf(rowValue)};
                                try {
                                    // Each id must delete exactly one queue row; any other count
                                    // becomes an SQLiteException.
                                    if (database.delete("queue", "rowid=?", args) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    queueStore.service.logger().error.logValue("Failed to delete a bundle in a queue table", e);
                                    throw e;
                                }
                            } catch (SQLiteException e) {
                                // A failed delete is tolerated only for ids listed in
                                // retryUploadIds; any other failed id aborts the whole batch.
                                List<Long> retryIds = app.retryUploadIds;
                                if (retryIds == null || !retryIds.contains(rowId)) {
                                    throw e;
                                }
                            }
                        }

                        k5.LocalDatabase committed = app.store;
                        k5.AppService.checkComponent(committed);
                        committed.setTransactionSuccessful();
                    } finally {
                        k5.LocalDatabase closing = app.store;
                        k5.AppService.checkComponent(closing);
                        closing.endTransaction();
                    }

                    app.retryUploadIds = null;
                    k5.NetworkMonitor network = app.network;
                    k5.AppService.checkComponent(network);
                    // With a connection and more queued data the next upload starts at once;
                    // otherwise the retry time is reset to -1 and an upload is scheduled.
                    if(network.isConnected() && app.hasQueuedData()) {
                        app.uploadData();
                    } else {
                        app.nextRetryTime = - 1L;
                        app.scheduleNextUpload();
                    }

                    // Clears the time set by the database-error path below.
                    app.uploadDisabledAt = 0L;
                    return;
                } catch (SQLiteException dbError) {
                    // After rollback the rows stay queued, and the elapsedRealtime at which upload
                    // was disabled is recorded.
                    app.logger().error.logValue("Database error while trying to delete uploaded bundles", dbError);
                    app.uploadDisabledAt = app.clock().elapsedRealtime();
                    app.logger().verbose.logValue("Disable upload, time", app.uploadDisabledAt);
                    return;
                }
            }
            app.logger().verbose.logValues("Network upload failed. Will retry later. code, error", statusCode, error);
            app.uploadState.lastFailure.set(app.clock().currentTimeMillis());
            // 503 and 429 also record a backoff time alongside the failure time.
            if(statusCode == 503 || statusCode == 429) {
                app.uploadState.lastBackoff.set(app.clock().currentTimeMillis());
            }

            k5.LocalDatabase queue = app.store;
            k5.AppService.checkComponent(queue);
            // The batch ids go back to the queue for the next scheduled attempt.
            queue.returnToQueue(l);
            app.scheduleNextUpload();
            return;
        } finally {
            // Runs on every path, including thrown exceptions, so the uploading flag does not stay
            // set after a response.
            app.uploading = false;
            app.afterUpload();
        }

    }

    /**
     * Uses the classifier in extra when one is set. Otherwise it asks the TextView's context for
     * TextClassificationManager and falls back to TextClassifier.NO_OP when that service is
     * absent. The looked-up classifier is not stored, so each call repeats the lookup.
     */
    public TextClassifier getTextClassifier() {
        TextClassifier textClassifier = (TextClassifier) this.extra;
        if (textClassifier == null) {
            TextClassificationManager tcm = ((TextView) payload).getContext()
                    .getSystemService(TextClassificationManager.class);
            if (tcm != null) {
                textClassifier = tcm.getTextClassifier();
            } else {
                textClassifier = TextClassifier.NO_OP;
            }
        }

        return textClassifier;
    }
}
