/*
 * Defers many small, unrelated actions behind a single Runnable type. Each constructor fixes an
 * opcode and stores two payload objects, and run() switches on that opcode to cast the payloads
 * back to the constructor's parameter types and perform that one action. Apart from its three
 * final fields the class holds no state, so an instance can be built by one thread and handed to
 * an executor, handler or future callback that runs it later. The actions include delivering a
 * task result under a lock, cancelling an overdue future, applying a playback state update once
 * acknowledgements settle, sending media track metadata as an event, writing a length-prefixed
 * byte array into a stream, and building conditional properties. Opcode 25 can repost the same
 * instance to a scheduler instead of finishing on the current thread.
 */
package app.dispatch;

import android.graphics.drawable.Drawable;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.webkit.WebView;

import com.google.android.gms.common.internal.d_2;
import com.google.android.gms.internal.ads.a1_2;
import com.google.android.gms.internal.ads.b9_2;
import com.google.android.gms.internal.ads.c0_2;
import com.google.android.gms.internal.ads.c1_2;
import com.google.android.gms.internal.ads.c4_2;
import com.google.android.gms.internal.ads.g8_2;
import com.google.android.gms.internal.ads.m6_2;
import com.google.android.gms.internal.ads.n1_2;
import com.google.android.gms.internal.ads.p4_2;
import com.google.android.gms.internal.ads.q0_2;
import com.google.android.gms.internal.ads.q1_2;
import com.google.android.gms.internal.ads.r1_2;
import com.google.android.gms.internal.ads.u1_2;
import com.google.android.gms.internal.ads.u4_2;
import com.google.android.gms.internal.ads.w1_2;
import com.google.android.gms.internal.ads.w7_2;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import app.tasks.AdsManager;

import a4.AdLog;
import app.ads.debug.PendingRequest;
import app.ads.debug.RequestRunnable;

import app.utils.BillingLog;

import com.google.android.gms.tasks.OnCompleteListener;

import events.MapEventListener;

import app.measurement.AdSlot;
import app.measurement.AppMeasurement;
import app.measurement.AppService;
import app.measurement.ConditionalProperty;
import app.measurement.CursorEvent;
import app.measurement.EventHandler;
import app.measurement.EventRecord;
import app.measurement.RequestOption;
import app.measurement.Task;
import app.measurement.TimerTask;

import app.player.SessionHolder;

import app.remote.RemoteCallback;

import ads.activeview.StreamSink;

import app.tags.VariantTag;

import app.util.ActivityHost;
import app.util.HostReference;
import app.util.ThreadUtils;

import app.ads.Bridge;
import app.ads.PlaybackPosition;
import app.ads.Receivers;
import common.AdFlags;
import app.ads.Releaser;
import app.ads.Request;
import app.ads.ResultHolder;
import app.ads.VideoPlayer;
import app.ads.TrackMetadata;
import app.ads.ResultCallback;
import app.ads.PlaybackState;
import app.ads.DequeEntry;
import app.ads.TaskExecutor;
import app.ads.Chunk;
import app.ads.Timeline;
import app.ads.StateUpdate;
import app.ads.MediaPeriodInfo;
import app.ads.Signal;
import common.FlagsRegistry;
import app.ads.RemoteTask;
import app.ads.FixedPosition;
import app.ads.EventSink;
import app.ads.WebEventSink;
import app.ads.Session;
import app.ads.Dispatcher;
import app.ads.Sink;
import app.ads.TimelineArray;
import app.ads.Event;
import app.ads.StringSink;

public final class DispatchRunnable implements Runnable {
    /**
     * Set once by the chosen constructor overload and never changed. It selects the switch branch
     * in run(), and 29 has no case label of its own, so it reaches the default branch.
     */
    public final int opcode;
    /**
     * The runtime type depends on the opcode. Several constructors store their first parameter in
     * second and their second in first, so the field names do not follow parameter order.
     */
    public final Object first;
    public final Object second;

    /**
     * The holder goes into second and the task into first. Opcode 0 reads them back the same way.
     */
    public DispatchRunnable(final ListenerHolder holder, final com.google.android.gms.tasks.Task payload) {
        this.opcode = 0;
        this.second = holder;
        this.first = payload;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                // The null check and the listener call both happen under the holder's lock. Code
                // that clears the listener while holding that lock therefore cannot slip in
                // between them.
                synchronized (((ListenerHolder) this.second).lock) {
                    if (((ListenerHolder) this.second).listener != null) {
                        ((OnCompleteListener) ((ListenerHolder) this.second).listener).onComplete((com.google.android.gms.tasks.Task) this.first);
                    }
                }
                return;
            case 1:
                // Only a future still running is cancelled, with interruption. A future already
                // done or cancelled leaves the optional timeout callback unrun.
                if (!((Future) this.first).isDone() && !((Future) this.first).isCancelled()) {
                    ((Future) this.first).cancel(true);
                    BillingLog.warn("BillingClient", "Async task is taking too long, cancel it!");
                    final Runnable runnable = (Runnable) this.second;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                }
                return;
            case 2:
                ((ActivityHost) ((HostReference) this.first).host).activity.getWindow().setBackgroundDrawable((Drawable) this.second);
                return;
            case 3:
                final PendingRequest pendingRequest = (PendingRequest) this.first;
                final TaskExecutor taskExecutor = (TaskExecutor) this.second;
                final AdsManager manager = AdsManager.instance;
                // The first run for a given source, id and data triple only registers it and
                // stops. A later run with the same triple finds it registered and submits a
                // RequestRunnable in mode 2 to the executor.
                if (!manager.requestRegistry.contains(pendingRequest.source, pendingRequest.id, pendingRequest.data)) {
                    manager.requestRegistry.register(pendingRequest.source, pendingRequest.id, pendingRequest.data);
                    return;
                }
                taskExecutor.execute(new RequestRunnable(pendingRequest, 2));
                return;
            case 4:
                final StreamSink streamSink = (StreamSink) this.first;
                final Chunk[] chunks = (Chunk[]) this.second;
                // Only the first array element is used, and a null first element makes this a
                // no-op.
                final Chunk chunk = chunks[0];
                if (chunk != null) {
                    final u4_2 queue = streamSink.queue;
                    final DequeEntry entry = g8_2.a(chunk);
                    synchronized (queue) {
                        // The entry is pushed onto the front of the deque under the queue's
                        // monitor, so it is the next one taken from that end.
                        queue.a.addFirst(entry);
                    }
                    return;
                }
                return;
            case 6:
                final PlaybackState playbackState = (PlaybackState) this.first;
                final StateUpdate stateUpdate = (StateUpdate) this.second;
                // The update is applied only once every outstanding operation is acknowledged.
                // With 3 pending and 2 acknowledged here, 1 remains, so only the discontinuity and
                // change reason are recorded and the branch returns. A later update acknowledging
                // 1 brings it to 0 and applies.
                playbackState.pendingOperationAcks -= stateUpdate.operationAcks;
                if (stateUpdate.positionDiscontinuity) {
                    playbackState.pendingDiscontinuityReason = stateUpdate.discontinuityReason;
                    playbackState.hasPendingDiscontinuity = true;
                }
                if (stateUpdate.hasChangeReason) {
                    playbackState.pendingChangeReason = stateUpdate.changeReason;
                }
                if (playbackState.pendingOperationAcks == 0) {
                    final Timeline timeline = stateUpdate.info.timeline;
                    // When the timeline goes from non-empty to empty, the masked index is reset to
                    // -1 and the masked position to 0.
                    if (!playbackState.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        playbackState.maskedIndex = -1;
                        playbackState.maskedPosition = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // The combined timeline's child timelines are assigned to the holders by
                        // index. The size equality is passed to q1_2.e before the loop indexes
                        // both lists.
                        final List asList = Arrays.asList(((TimelineArray) timeline).timelines);
                        q1_2.e(asList.size() == playbackState.holders.size());
                        for (int i = 0; i < asList.size(); ++i) {
                            playbackState.holders.get(i).timeline = (Timeline) asList.get(i);
                        }
                    }
                    // Stays at this initial value unless a pending discontinuity resolves a new
                    // position below.
                    long position = -9223372036854775807L;
                    boolean changed = false;
                    positionResolved: {
                        if (playbackState.hasPendingDiscontinuity) {
                            if (stateUpdate.info.periodId.equals(playbackState.playbackInfo.periodId) && stateUpdate.info.requestedPosition == playbackState.playbackInfo.position) {
                                changed &= false;
                            }
                            else {
                                changed = true;
                            }
                            if (changed) {
                                // For a non-empty timeline and a non-ad period, the position is
                                // resolved through resolvePosition. Otherwise the requested
                                // position is used unchanged.
                                if (!timeline.isEmpty() && !stateUpdate.info.periodId.isAd()) {
                                    final MediaPeriodInfo info = stateUpdate.info;
                                    position = playbackState.resolvePosition(timeline, info.periodId, info.requestedPosition);
                                    break positionResolved;
                                }
                                position = stateUpdate.info.requestedPosition;
                                break positionResolved;
                            }
                        }
                        // Reached when there is no pending discontinuity or it matches the current
                        // state, so the update reports no position change.
                        changed = false;
                    }
                    // The discontinuity flag is consumed by this update. The pending reason fields
                    // are not cleared and keep their last values.
                    playbackState.hasPendingDiscontinuity = false;
                    playbackState.updatePlaybackInfo(stateUpdate.info, 1, playbackState.pendingChangeReason, false, changed, playbackState.pendingDiscontinuityReason, position, -1);
                    return;
                }
                return;
            case 7:
                final Session session = (Session) ((SessionHolder) this.second).session;
                final TrackMetadata metadata = (TrackMetadata) this.first;
                // The sink is taken from the session's x reference and may be null, in which case
                // no event is sent.
                final EventSink sink = (WebEventSink) ((w1_2) session).x.get();
                if (FlagsRegistry.instance.flagReader.read(AdFlags.reportMetadata) && sink != null && metadata != null) {
                    // Values come straight from the metadata fields and may be null, which HashMap
                    // accepts.
                    final HashMap hashMap = new HashMap();
                    hashMap.put("audioMime", metadata.mimeType);
                    hashMap.put("audioSampleMime", metadata.sampleMimeType);
                    hashMap.put("audioCodec", metadata.codecs);
                    sink.dispatchEvent("onMetadataEvent", hashMap);
                }
                return;
            case 8:
                ((Releaser) this.first).reset();
                // The size is read once before the loop, so receivers added while releasing are
                // not visited. The releaser is reset before any receiver is released.
                for (int size = ((Receivers) this.second).receivers.size(), index = 0; index < size; ++index) {
                    ((Receivers) this.second).receivers.valueAt(index).release();
                }
                return;
            case 9:
                final r1_2 task = (r1_2) this.first;
                final Future future = (Future) this.second;
                // Carries cancellation of the task over to the future. A task that is not
                // cancelled leaves the future alone.
                if (task.isCancelled()) {
                    future.cancel(true);
                    return;
                }
                return;
            case 10:
                ((MapEventListener) this.second).onEvent(((c0_2) this.first).g);
                return;
            case 11:
                ((q0_2) this.first).a.loadData((String) this.second, "text/html", "UTF-8");
                return;
            case 12:
                final OutputStream outputStream = (OutputStream) this.first;
                final byte[] data = (byte[]) this.second;
                DataOutputStream dataOutputStream = null;
                try {
                    dataOutputStream = new DataOutputStream(outputStream);
                    // writeInt writes four big-endian bytes before the payload, so a reader can
                    // readInt and then read exactly that many bytes. A 5-byte array becomes 00 00
                    // 00 05 followed by the 5 bytes, 9 bytes in total.
                    dataOutputStream.writeInt(data.length);
                    dataOutputStream.write(data);
                }
                catch (IOException ex) {
                    // A write failure is logged and reported with the tag string, and the stream
                    // is still closed in the finally block.
                    AdLog.error("Error transporting the ad response", ex);
                    final n1_2 config = AdsManager.instance.reportingConfig;
                    c1_2.d(config.e, config.f).a(ex, "LargeParcelTeleporter.pipeData.1");
                }
                finally {
                    // Close the wrapper if it was created, otherwise the raw stream
                    if (dataOutputStream == null) {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            }
                            catch (IOException ignored) {}
                        }
                    }
                    else {
                        // Closing the DataOutputStream also closes the wrapped stream. Errors from
                        // closing are swallowed on both paths.
                        try {
                            dataOutputStream.close();
                        }
                        catch (IOException ignored) {}
                    }
                }
                return;
            case 13:
                final VideoPlayer videoPlayer = (VideoPlayer) this.second;
                final MediaPlayer mediaPlayer = (MediaPlayer) this.first;
                final Map<Integer, String> codeNames = VideoPlayer.codeNames;
                // Metadata is gathered only when the flag is on, an event sink exists and the
                // media player is non-null. The listener call at the end runs in every case.
                if (FlagsRegistry.instance.flagReader.read(AdFlags.reportMetadata) && videoPlayer.eventSink != null && mediaPlayer != null) {
                    final MediaPlayer.TrackInfo[] trackInfo = mediaPlayer.getTrackInfo();
                    if (trackInfo != null) {
                        // One map collects keys from all tracks, so when there are several tracks
                        // of the same type the last one's values win.
                        final HashMap metadataMap = new HashMap();
                        for (int length = trackInfo.length, trackIndex = 0; trackIndex < length; ++trackIndex) {
                            final MediaPlayer.TrackInfo info = trackInfo[trackIndex];
                            if (info != null) {
                                final int trackType = info.getTrackType();
                                // Track type 1 is MEDIA_TRACK_TYPE_VIDEO and 2 is
                                // MEDIA_TRACK_TYPE_AUDIO. Tracks of any other type add nothing.
                                if (trackType != 1) {
                                    if (trackType == 2) {
                                        final MediaFormat format = info.getFormat();
                                        if (format != null) {
                                            if (format.containsKey(MediaFormat.KEY_MIME)) {
                                                metadataMap.put("audioMime", format.getString(MediaFormat.KEY_MIME));
                                            }
                                            // KEY_CODECS_STRING exists only from API 30. A track
                                            // without it reaches continue after its other keys are
                                            // already put, so only the codec entry is skipped.
                                            if (Build.VERSION.SDK_INT >= 30) {
                                                if (!format.containsKey(MediaFormat.KEY_CODECS_STRING)) {
                                                    continue;
                                                }
                                                metadataMap.put("audioCodec", format.getString(MediaFormat.KEY_CODECS_STRING));
                                            }
                                        }
                                    }
                                }
                                else {
                                    final MediaFormat format = info.getFormat();
                                    if (format != null) {
                                        if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                                            // The frame rate may be stored as a float or an
                                            // integer, and getFloat throws ClassCastException on
                                            // an integer. The fallback then reads it as an
                                            // integer: a float 29.97 gives "29.97", while an
                                            // integer 30 gives "30".
                                            try {
                                                metadataMap.put("frameRate", String.valueOf(format.getFloat(MediaFormat.KEY_FRAME_RATE)));
                                            }
                                            catch (ClassCastException ex) {
                                                metadataMap.put("frameRate", String.valueOf(format.getInteger(MediaFormat.KEY_FRAME_RATE)));
                                            }
                                        }
                                        if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                                            // Besides going into the map, the bit rate is kept on
                                            // the player's bitrate field.
                                            metadataMap.put("bitRate", String.valueOf(videoPlayer.bitrate = format.getInteger(MediaFormat.KEY_BIT_RATE)));
                                        }
                                        if (format.containsKey(MediaFormat.KEY_WIDTH) && format.containsKey(MediaFormat.KEY_HEIGHT)) {
                                            final int width = format.getInteger(MediaFormat.KEY_WIDTH);
                                            final int height = format.getInteger(MediaFormat.KEY_HEIGHT);
                                            // Gives strings such as "1280x720". The capacity of 23
                                            // fits two 11-character ints, minus sign included,
                                            // plus the "x".
                                            metadataMap.put("resolution", new StringBuilder(23).append(width).append("x").append(height).toString());
                                        }
                                        if (format.containsKey(MediaFormat.KEY_MIME)) {
                                            metadataMap.put("videoMime", format.getString(MediaFormat.KEY_MIME));
                                        }
                                        if (Build.VERSION.SDK_INT >= 30) {
                                            if (!format.containsKey(MediaFormat.KEY_CODECS_STRING)) {
                                                continue;
                                            }
                                            metadataMap.put("videoCodec", format.getString(MediaFormat.KEY_CODECS_STRING));
                                        }
                                    }
                                }
                            }
                        }
                        // The event is sent only if at least one key was found.
                        if (!metadataMap.isEmpty()) {
                            videoPlayer.eventSink.dispatchEvent("onMetadataEvent", metadataMap);
                        }
                    }
                }
                // The listener is notified even when the flag is off or no metadata was gathered.
                if (videoPlayer.listener != null) {
                    ((u1_2) videoPlayer.listener).e();
                }
                return;
            case 14:
                ((WebEventSink) this.first).dispatchEvent("onGcacheInfoEvent", (Map) this.second);
                return;
            case 15:
                final RemoteTask remoteTask = (RemoteTask) this.first;
                final Runnable fallback = (Runnable) this.second;
                try {
                    // Runs locally when the remote side does not take the task
                    if (!remoteTask.service.submit(new RemoteCallback<>(fallback))) {
                        fallback.run();
                    }
                    return;
                }
                catch (RemoteException ex) {
                    // A binder failure also runs the fallback locally, so the task is not dropped
                    // when the remote call throws.
                    fallback.run();
                    return;
                }
            case 16:
                ((Sink) ((Bridge) this.first).target).send((Request) this.second);
                return;
            case 17:
                ((Dispatcher) this.first).dispatch((Event) this.second);
                return;
            case 18:
                final ResultHolder resultHolder = (ResultHolder) this.first;
                final ResultCallback resultCallback = (ResultCallback) this.second;
                try {
                    // A RemoteException from getting or delivering the result is logged and
                    // swallowed, so the callback may never receive a result.
                    resultCallback.onResult(resultHolder.getResult());
                    return;
                }
                catch (RemoteException ex) {
                    AdLog.error("", ex);
                    return;
                }
            case 19:
                ((c4_2) ((a1_2) this.first).e).d.z((Signal) this.second);
                return;
            case 20:
                ((p4_2) ((a1_2) this.first).e).e.z((Signal) this.second);
                return;
            case 21:
                ((WebView) this.first).loadUrl((String) this.second);
                return;
            case 22:
                // Passes the loader stored in second and the params stored in first, in that
                // order, to the static w7_2.z.
                w7_2.z((w7_2) this.second, (m6_2) this.first);
                return;
            case 23:
                final b9_2 mediaCore = (b9_2) this.first;
                final PlaybackPosition playbackPosition = (PlaybackPosition) this.second;
                mediaCore.H = ((mediaCore.A == null) ? playbackPosition : new FixedPosition(-9223372036854775807L, 0L));
                mediaCore.I = playbackPosition.getDuration();
                // J, and with it K = 7 instead of 1, is set only when O is -1 and the given
                // duration equals the sentinel constant.
                final boolean unbounded = mediaCore.O == -1L && playbackPosition.getDuration() == -9223372036854775807L;
                mediaCore.J = unbounded;
                mediaCore.K = (unbounded ? 7 : 1);
                mediaCore.n.q(mediaCore.I, playbackPosition.isSeekable(), mediaCore.J);
                // n.q is informed of the duration and flags first. v is then called only while E
                // is false.
                if (!mediaCore.E) {
                    mediaCore.v();
                }
                return;
            case 24:
                ((StringSink) ((androidx.appcompat.widget.n_2) this.first).c).accept((String) this.second);
                return;
            case 25:
                ((Task) this.first).ensureReady();
                // On the main thread this same instance is reposted to the task's scheduler and
                // returns, so the timer is only checked and fired when run is not on the main
                // thread.
                if (ThreadUtils.isMainThread()) {
                    ((Task) this.first).scheduler().post(this);
                    return;
                }
                // scheduledTime is cleared before firing and fire runs only if it was non-zero. A
                // timer already at 0 is therefore not fired, and a second run of this instance
                // does nothing.
                final boolean wasScheduled = ((TimerTask) this.second).scheduledTime != 0;
                ((TimerTask) this.second).scheduledTime = 0L;
                if (wasScheduled) {
                    ((TimerTask) this.second).fire();
                    return;
                }
                return;
            case 26:
                ((EventHandler) this.second).service.ensureInitialized();
                // A null property value clears the stored property and a non-null one stores it.
                // Both paths require a non-null appId and do nothing when no slot is found for it.
                if (((ConditionalProperty) this.first).property.getValue() == null) {
                    final AppService service = ((EventHandler) this.second).service;
                    final ConditionalProperty property = (ConditionalProperty) this.first;
                    final String appId = property.appId;
                    Objects.requireNonNull(appId, "null reference");
                    final AdSlot slot = service.findSlot(appId);
                    if (slot != null) {
                        service.clearProperty(property, slot);
                    }
                }
                else {
                    final AppService service = ((EventHandler) this.second).service;
                    final ConditionalProperty property = (ConditionalProperty) this.first;
                    final String appId = property.appId;
                    Objects.requireNonNull(appId, "null reference");
                    final AdSlot slot = service.findSlot(appId);
                    if (slot != null) {
                        service.storeProperty(property, slot);
                    }
                }
                return;
            case 27:
                final AppMeasurement appMeasurement = (AppMeasurement) this.second;
                final Bundle bundle = (Bundle) this.first;
                // Thread and initialization checks run before the bundle is read. A null bundle or
                // a missing value then fails with a NullPointerException.
                appMeasurement.checkOnThread();
                appMeasurement.checkInitialized();
                Objects.requireNonNull(bundle, "null reference");
                final String name = bundle.getString("name");
                final String origin = bundle.getString("origin");
                d_2.e(name);
                d_2.e(origin);
                Objects.requireNonNull(bundle.get("value"), "null reference");
                // With measurement disabled, the property is dropped after a verbose log.
                if (!appMeasurement.core.isEnabled()) {
                    appMeasurement.core.logger().verbose.log("Conditional property not set since app measurement is disabled");
                    return;
                }
                // Missing long keys such as triggered_timestamp read as 0 from the Bundle.
                final EventRecord eventRecord = new EventRecord(name, bundle.getLong("triggered_timestamp"), bundle.get("value"), origin);
                final CursorEvent triggeredEvent;
                final CursorEvent timedOutEvent;
                final CursorEvent expiredEvent;
                // If any of the three events fails to build with IllegalArgumentException, the
                // whole property is abandoned without a log.
                try {
                    triggeredEvent = appMeasurement.core.utils().buildEvent(bundle.getString("app_id"), bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0L, true, true);
                    timedOutEvent = appMeasurement.core.utils().buildEvent(bundle.getString("app_id"), bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0L, true, true);
                    expiredEvent = appMeasurement.core.utils().buildEvent(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0L, true, true);
                }
                catch (IllegalArgumentException ex) {
                    return;
                }
                // Argument order is app id, origin, record, creation time, false, trigger event
                // name, timed-out event, timeout, triggered event, time to live, expired event.
                appMeasurement.core.serviceClient().setConditionalProperty(new ConditionalProperty(bundle.getString("app_id"), origin, eventRecord, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent));
                return;
            case 28:
                // notify is only legal while holding the object's monitor, hence the synchronized
                // block. The finally block makes sure the waiter is woken even if reading the
                // setting throws, leaving the reference unset.
                synchronized ((AtomicReference) this.first) {
                    try {
                        ((AtomicReference) this.first).set(((AppMeasurement) this.second).core.config.getSetting(((AppMeasurement) this.second).core.identity().getAppId(), RequestOption.LOOKUP_KEY));
                    }
                    finally {
                        // Wakes the thread waiting for the value
                        ((AtomicReference) this.first).notify();
                    }
                }
                return;
            default:
                ((AppService) this.first).ensureInitialized();
                final AppService appService = (AppService) this.first;
                final Runnable pendingTask = (Runnable) this.second;
                appService.scheduler().checkOnThread();
                // The pending list is created lazily on first use. The new task is appended and
                // the whole list is handed to runPendingTasks.
                if (appService.pendingTasks == null) {
                    appService.pendingTasks = new ArrayList<Runnable>();
                }
                appService.pendingTasks.add(pendingTask);
                ((AppService) this.first).runPendingTasks();
                break;
        }
    }

    /**
     * Pairs a pending request with the executor that opcode 3 uses once the request is already
     * registered.
     */
    public DispatchRunnable(final PendingRequest request, final TaskExecutor executor) {
        this.opcode = 3;
        this.first = request;
        this.second = executor;
    }

    public DispatchRunnable(final WebView view, final String url) {
        this.opcode = 21;
        this.first = view;
        this.second = url;
    }

    public DispatchRunnable(final androidx.appcompat.widget.n_2 holder, final String text) {
        this.opcode = 24;
        this.first = holder;
        this.second = text;
    }

    /**
     * The holder goes into second and the metadata into first, matching how opcode 7 casts them.
     */
    public DispatchRunnable(final SessionHolder holder, final TrackMetadata metadata) {
        this.opcode = 7;
        this.second = holder;
        this.first = metadata;
    }

    public DispatchRunnable(final c0_2 response, final MapEventListener listener) {
        this.opcode = 10;
        this.first = response;
        this.second = listener;
    }

    public DispatchRunnable(final q0_2 holder, final String html) {
        this.opcode = 11;
        this.first = holder;
        this.second = html;
    }

    public DispatchRunnable(final a1_2 bridge, final Signal signal) {
        this.opcode = 19;
        this.first = bridge;
        this.second = signal;
    }

    // The tag only selects this overload
    public DispatchRunnable(final a1_2 bridge, final Signal signal, final VariantTag tag) {
        this.opcode = 20;
        this.first = bridge;
        this.second = signal;
    }

    public DispatchRunnable(final r1_2 task, final Future future) {
        this.opcode = 9;
        this.first = task;
        this.second = future;
    }

    /**
     * The loader is stored in second and the params in first.
     */
    public DispatchRunnable(final w7_2 loader, final m6_2 params) {
        this.opcode = 22;
        this.second = loader;
        this.first = params;
    }

    public DispatchRunnable(final b9_2 core, final PlaybackPosition position) {
        this.opcode = 23;
        this.first = core;
        this.second = position;
    }

    public DispatchRunnable(final StreamSink sink, final Chunk[] chunks) {
        this.opcode = 4;
        this.first = sink;
        this.second = chunks;
    }

    /**
     * The stream is closed by opcode 12 whether or not the write succeeds.
     */
    public DispatchRunnable(final OutputStream stream, final byte[] data) {
        this.opcode = 12;
        this.first = stream;
        this.second = data;
    }

    /**
     * The runnable may be null. Opcode 1 then cancels the future without a callback.
     */
    public DispatchRunnable(final Future future, final Runnable runnable) {
        this.opcode = 1;
        this.first = future;
        this.second = runnable;
    }

    /**
     * The timer is stored in second and the task in first. run() may post this instance back to
     * the task's scheduler.
     */
    public DispatchRunnable(final TimerTask timerTask, final Task task) {
        this.opcode = 25;
        this.second = timerTask;
        this.first = task;
    }

    public DispatchRunnable(final EventHandler handler, final ConditionalProperty property) {
        this.opcode = 26;
        this.second = handler;
        this.first = property;
    }

    public DispatchRunnable(final AppMeasurement measurement, final Bundle bundle) {
        this.opcode = 27;
        this.second = measurement;
        this.first = bundle;
    }

    public DispatchRunnable(final AppMeasurement measurement, final AtomicReference reference) {
        this.opcode = 28;
        this.second = measurement;
        this.first = reference;
    }

    /**
     * Opcode 29 has no case label and is handled by the default branch of run().
     */
    public DispatchRunnable(final AppService service, final Runnable runnable) {
        this.opcode = 29;
        this.first = service;
        this.second = runnable;
    }

    public DispatchRunnable(final PlaybackState state, final StateUpdate update) {
        this.opcode = 6;
        this.first = state;
        this.second = update;
    }

    /**
     * The receivers go into second and the releaser into first, and opcode 8 resets the releaser
     * before releasing every receiver.
     */
    public DispatchRunnable(final Receivers receivers, final Releaser releaser) {
        this.opcode = 8;
        this.second = receivers;
        this.first = releaser;
    }

    public DispatchRunnable(final Bridge bridge, final Request request) {
        this.opcode = 16;
        this.first = bridge;
        this.second = request;
    }

    /**
     * The player is stored in second and the media player in first.
     */
    public DispatchRunnable(final VideoPlayer player, final MediaPlayer mediaPlayer) {
        this.opcode = 13;
        this.second = player;
        this.first = mediaPlayer;
    }

    public DispatchRunnable(final WebEventSink sink, final Map map) {
        this.opcode = 14;
        this.first = sink;
        this.second = map;
    }

    /**
     * The runnable runs locally whenever the remote service declines the task or the call throws.
     */
    public DispatchRunnable(final RemoteTask task, final Runnable runnable) {
        this.opcode = 15;
        this.first = task;
        this.second = runnable;
    }

    public DispatchRunnable(final Dispatcher dispatcher, final Event event) {
        this.opcode = 17;
        this.first = dispatcher;
        this.second = event;
    }

    public DispatchRunnable(final ResultHolder holder, final ResultCallback callback) {
        this.opcode = 18;
        this.first = holder;
        this.second = callback;
    }

    public DispatchRunnable(final HostReference reference, final Drawable drawable) {
        this.opcode = 2;
        this.first = reference;
        this.second = drawable;
    }
}
