/*
 * Packs many unrelated deferred actions into one Runnable: each constructor records a kind code
 * and two objects, and run() switches on kind to cast them back and perform the matching step.
 * Which of target and argument holds which object differs per constructor, so a new case must read
 * the fields the way its constructor wrote them. Kind 0 finishes a sign-in response for
 * SignInClientImpl, kinds 21 to 24 drive the measurement service, kind 25 and the default branch
 * chain promise continuations, and the rest forward ad and player events. Constructors do no work;
 * everything happens when an executor or handler calls run().
 */
package signin2;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.ads.d2_2;
import com.google.android.gms.internal.ads.e4_2;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.q0_2;
import com.google.android.gms.internal.ads.q4_2;
import com.google.android.gms.internal.ads.r1_2;
import com.google.android.gms.internal.ads.t1_2;
import com.google.android.gms.internal.ads.u1_2;
import com.google.android.gms.internal.ads.w1_2;
import com.google.android.gms.internal.ads.y1_2;
import com.google.android.gms.internal.ads.z1_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import account.AccountAccessor;
import account.AccountResolution;

import ads.AdExecutors;
import ads.AdSettings;
import ads.Bridge;
import ads.Constants;
import ads.CountListener;
import ads.Dispatcher;
import ads.Event;
import ads.EventSink;
import ads.ExecutorWrapper;
import ads.LoadCallbacks;
import ads.LoadEventListener;
import ads.MessageDispatcher;
import ads.MessageForwarder;
import ads.MessageRelay;
import ads.PlaybackException;
import ads.PlayerAdapter;
import ads.PlayerMessage;
import ads.Receivers;
import ads.Releaser;
import ads.Request;
import ads.ResultHolder;
import ads.SettingsApplier;
import ads.Signal;
import ads.Sink;
import ads.StringSink;
import ads.SyncLock;
import ads.TaskExecutor;
import ads.WebEventSink;

import connection.ConnectionStatus;

import measurement.AdSlot;
import measurement.ConditionalProperty;
import measurement.EventData;
import measurement.EventRecord;
import measurement.MeasurementComponent;
import measurement.MeasurementService;
import measurement.MeasurementServiceClient;
import measurement.MeasurementServiceConnection;
import measurement.RequestOption;

import org.json.JSONObject;

import session.SessionHolder;

import signin.SignInResponse;

import streams.StreamUtils;

import support.Sink2;

import tasks.ContinuationListener;
import tasks.ExecutionFailure;
import tasks.Promise;
import tasks.PromiseExecutors;
import tasks.ResultMapper;
import tasks.SuccessMapper;

import util.DelegatingRunnable;

/**
 * Runs one of several small deferred actions, chosen by {@code kind}, on the two stored objects.
 */
public final class TaskRunnable implements Runnable {
    /**
     * The object acted on, or the data for some kinds; its type depends on kind.
     */
    public final Object target;
    public final Object argument;
    /**
     * Selects the branch in run(); kinds 0 to 25 have their own case and kind 26 reaches the
     * default branch, which casts argument to ContinuationListener.
     */
    public final int kind;

    /**
     * Kind 20: the holder is the target and the request the argument.
     */
    public TaskRunnable(androidx.appcompat.widget.n_2 holder, Request request) {
        kind = 20;
        target = holder;
        argument = request;
    }

    /**
     * Kind 22: computes the config value for the current id while holding the AtomicReference's
     * monitor and stores it there; notify sits in finally so one waiter on that monitor wakes even
     * if the lookup throws, in which case the reference keeps its old value.
     */
    private final void publishResult() {
        synchronized ((AtomicReference) target) {
            try {
                MeasurementComponent component = (MeasurementComponent) argument;
                ((AtomicReference) target).set(component.runtime.config.getValue(
                        component.runtime.idProvider().getId(), RequestOption.DEFAULT_OPTION));
            } finally {
                ((AtomicReference) target).notify();
            }
        }
    }

    /**
     * Kind 24: holds the connection's monitor, clears its connecting flag, and attaches the
     * service only if the client is not yet connected, so a repeated connection event leaves the
     * existing service in place.
     */
    private final void onServiceConnected() {
        synchronized ((MeasurementServiceConnection) argument) {
            ((MeasurementServiceConnection) argument).connecting = false;
            if (!((MeasurementServiceConnection) argument).client.isConnected()) {
                ((MeasurementServiceConnection) argument).client.runtime.logger().info.log("Connected to service");
                MeasurementServiceClient client = ((MeasurementServiceConnection) argument).client;
                MeasurementService service = (MeasurementService) target;
                // Must run on the worker thread; a null service throws before it is stored, so
                // refreshState and flushPending only run once a service is attached.
                client.assertWorkerThread();
                Objects.requireNonNull(service, "null reference");
                client.service = service;
                client.refreshState();
                client.flushPending();
            }
        }
    }

    public TaskRunnable(MeasurementServiceConnection connection, MeasurementService service) {
        kind = 24;
        argument = connection;
        target = service;
    }

    public TaskRunnable(MeasurementServiceClient client, AdSlot slot) {
        kind = 23;
        argument = client;
        target = slot;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SignInClientImpl signInClient = (SignInClientImpl) argument;
                SignInResponse response = (SignInResponse) target;
                ConnectionStatus status = response.status;
                // Two status levels are checked, the response status and then the
                // account-resolution status; the first failure goes to onFailure and later steps
                // are skipped. Whatever the outcome, p() is called on signInClient.client after
                // the listener has been told.
                if (status.isSuccess()) {
                    AccountResolution resolution = response.accountResolution;
                    Objects.requireNonNull(resolution, "null reference");
                    status = resolution.status;
                    if (status.isSuccess()) {
                        SignInListener listener = signInClient.signInCoordinator;
                        AccountAccessor accessor = resolution.getAccessor();
                        Set<Scope> scopes = signInClient.scopes;
                        SignInResultHandler resultHandler = (SignInResultHandler) listener;
                        // Both values are stored on the handler even when it is not ready;
                        // completeSignIn runs now only if ready is already set.
                        if (accessor != null && scopes != null) {
                            resultHandler.accessor = accessor;
                            resultHandler.scopes = scopes;
                            if (resultHandler.ready) {
                                resultHandler.client.completeSignIn(accessor, scopes);
                            }
                        } else {
                            // A missing accessor or scope set is logged and reported as
                            // ConnectionStatus(4).
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess",
                                    new Exception());
                            resultHandler.onFailure(new ConnectionStatus(4));
                        }
                    } else {
                        String statusText = String.valueOf(status);
                        // 48 is the length of the fixed prefix "Sign-in succeeded with resolve
                        // account failure: ", so the builder is sized for prefix plus status text
                        // without growing.
                        Log.wtf("SignInCoordinator", new StringBuilder(statusText.length() + 48)
                                .append("Sign-in succeeded with resolve account failure: ").append(statusText)
                                .toString(), new Exception());
                        ((SignInResultHandler) signInClient.signInCoordinator).onFailure(status);
                    }
                } else {
                    ((SignInResultHandler) signInClient.signInCoordinator).onFailure(status);
                }
                ((com.google.android.gms.common.internal.a_2) signInClient.client).p();
                return;
            }
            case 1: {
                PlayerMessage message = (PlayerMessage) argument;
                try {
                    // A PlaybackException from delivery is logged and rethrown unchecked, so it
                    // surfaces on whatever thread runs this task.
                    MessageDispatcher.deliver(message);
                    return;
                } catch (PlaybackException e) {
                    com.google.android.gms.internal.ads.e_2.b("ExoPlayerImplInternal",
                            "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 2: {
                com.google.android.gms.internal.ads.f_2 source = (com.google.android.gms.internal.ads.f_2) target;
                CountListener listener = (CountListener) argument;
                int count;
                // The count is read while holding source.c, and the listener is called after that
                // lock is released, so the callback never runs under it.
                synchronized (source.c) {
                    count = source.e;
                }
                listener.onCount(count);
                return;
            }
            case 3:
                // Waits until the lock is free.
                synchronized ((SyncLock) target) {}
                return;
            case 4: {
                LoadCallbacks callbacks = ((Receivers) argument).callbacks;
                IOException error = (IOException) target;
                w1_2 player = (w1_2) callbacks;
                LoadEventListener listener = player.y;
                if (listener != null) {
                    // With a listener set, player.t.k decides whether the error goes out as
                    // "onLoadException" or "onLoadError"; with none, the error is dropped.
                    if (player.t.k) {
                        listener.notifyException("onLoadException", error);
                    } else {
                        listener.notifyError("onLoadError", error);
                    }
                }
                return;
            }
            case 5:
                // Nothing to run for this kind.
                break;
            case 6: {
                q0_2 holder = (q0_2) target;
                String html = (String) argument;
                // The string is loaded as HTML with UTF-8 encoding.
                holder.a.loadData(html, "text/html", "UTF-8");
                break;
            }
            case 7: {
                PlayerAdapter adapter = (PlayerAdapter) target;
                String message = (String) argument;
                t1_2 listener = adapter.listener;
                // Reported as an "exception" event with the message under "extra"; nothing happens
                // without a listener.
                if (listener != null) {
                    ((u1_2) listener).c("exception", "what", "ExoPlayerAdapter exception", "extra", message);
                }
                return;
            }
            case 8: {
                EventSink sink = (WebEventSink) target;
                Map map = (Map) argument;
                int marker = y1_2.H;
                // Sends the map as an "onGcacheInfoEvent" event.
                sink.send("onGcacheInfoEvent", map);
                return;
            }
            case 9: {
                f2_2 owner = (f2_2) target;
                Runnable task = (Runnable) argument;
                // The task is wrapped with its owner and run on the executor inside
                // AdExecutors.SHARED, which must be an ExecutorWrapper for the cast to succeed.
                TaskExecutor executor = AdExecutors.SHARED;
                DelegatingRunnable wrapped = new DelegatingRunnable(owner, task);
                ((ExecutorWrapper) executor).executor.execute(wrapped);
                return;
            }
            // Passes the JSON to the view under the name "AFMA_updateActiveView".
            case 10:
                ((z1_2) target).w("AFMA_updateActiveView", (JSONObject) argument);
                return;
            case 11: {
                Bridge bridge = (Bridge) target;
                Request request = (Request) argument;
                // The empty block only acquires and releases the request's monitor, so handling
                // waits for any thread that holds it.
                synchronized (request) {}
                Sink sink = (Sink) bridge.sink;
                int defaultValue = Constants.DEFAULT;
                sink.handle(request);
                return;
            }
            case 12:
                ((Dispatcher) target).dispatch((Event) argument);
                return;
            case 13: {
                ResultHolder holder = (ResultHolder) target;
                r1_2 task = (r1_2) argument;
                // The task runs on the holder's own executor, wrapped together with the holder.
                holder.executor.execute(new DelegatingRunnable(holder, task));
                return;
            }
            case 14: {
                SettingsApplier applier = (SettingsApplier) target;
                z1_2 view = (z1_2) argument;
                // h0 is called before f() is read; the settings reach the controller only when
                // both are non-null.
                view.h0();
                d2_2 controller = view.f();
                AdSettings settings = applier.state.settings;
                if (settings != null && controller != null) {
                    controller.P4(settings);
                }
                return;
            }
            // Kinds 15 and 16 make the same call on d.z and differ only in whether the delegate is
            // cast to e4_2 or q4_2; the constructor overload with a Sink2 picks kind 16.
            case 15: {
                Releaser releaser = (Releaser) target;
                Signal signal = (Signal) argument;
                ((e4_2) releaser.delegate).d.z(signal);
                return;
            }
            case 16: {
                Releaser releaser = (Releaser) target;
                Signal signal = (Signal) argument;
                ((q4_2) releaser.delegate).d.z(signal);
                return;
            }
            case 17: {
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) argument;
                // Try-with-resources closes both the input and the output stream, and closing the
                // AutoCloseOutputStream also closes the descriptor; an IOException thrown while
                // closing lands in the same catch.
                try (InputStream input = (InputStream) target;
                        OutputStream stream = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor)) {
                    StreamUtils.copy(input, stream, false, 1024);
                } catch (IOException e) {
                    // A failed copy only ends the transfer.
                }
                return;
            }
            case 18: {
                MessageForwarder forwarder = (MessageForwarder) target;
                String message = (String) argument;
                // Kinds 18 and 19 both pass the string to a receiver's accept, from a
                // MessageForwarder and a MessageRelay respectively.
                forwarder.receiver.accept(message);
                return;
            }
            case 19: {
                MessageRelay relay = (MessageRelay) target;
                String message = (String) argument;
                relay.receiver.accept(message);
                return;
            }
            case 20: {
                androidx.appcompat.widget.n_2 holder = (androidx.appcompat.widget.n_2) target;
                Request request = (Request) argument;
                // As in kind 11, the empty block waits for the request's monitor to be free before
                // the holder's sink handles it.
                synchronized (request) {}
                StringSink sink = (StringSink) holder.c;
                int defaultValue = Constants.DEFAULT;
                sink.handle(request);
                return;
            }
            case 21: {
                MeasurementComponent component = (MeasurementComponent) argument;
                Bundle bundle = (Bundle) target;
                // Kind 21 clears a conditional property: it must run on the worker thread after
                // initialization, and the bundle must be non-null with a non-empty "name".
                component.assertWorkerThread();
                component.assertInitialized();
                Objects.requireNonNull(bundle, "null reference");
                String name = bundle.getString("name");
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(name);
                // With measurement disabled the call only logs and nothing is cleared.
                if (!component.runtime.isEnabled()) {
                    component.runtime.logger().info.log(
                            "Conditional property not cleared since app measurement is disabled");
                } else {
                    // The record to clear is built from the name alone, with 0L, null and an empty
                    // string for its other fields.
                    EventRecord record = new EventRecord(name, 0L, null, "");
                    EventData expiredEvent;
                    try {
                        // If building the expired event throws IllegalArgumentException, the whole
                        // clear is dropped without logging.
                        expiredEvent = component.runtime.utils()
                                .createEvent(bundle.getString("app_id"), bundle.getString("expired_event_name"),
                                bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"),
                                true, true);
                    } catch (IllegalArgumentException e) {
                        return;
                    }
                    // Missing long keys read as 0 and a missing "active" as false, per Bundle's
                    // defaults, so a sparse bundle still yields a property.
                    ConditionalProperty property = new ConditionalProperty(bundle.getString("app_id"), "", record,
                            bundle.getLong("creation_timestamp"), bundle.getBoolean("active"),
                            bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null,
                            bundle.getLong("time_to_live"), expiredEvent);
                    component.runtime.serviceClient().clearConditionalProperty(property);
                }
                return;
            }
            case 22:
                publishResult();
                return;
            case 23: {
                MeasurementServiceClient client = (MeasurementServiceClient) argument;
                MeasurementService service = client.service;
                // Without a connected service the app launch is logged as discarded, not queued.
                if (service == null) {
                    client.runtime.logger().error.log("Discarding data. Failed to send app launch");
                } else {
                    try {
                        Objects.requireNonNull((AdSlot) target, "null reference");
                        // After sending, the app state is updated, queued items are sent with the
                        // slot and the state is refreshed; a RemoteException from any step is
                        // logged and skips the rest.
                        service.sendAppLaunch((AdSlot) target);
                        ((MeasurementServiceClient) argument).runtime.appState().update();
                        ((MeasurementServiceClient) argument).sendQueued(service, null, (AdSlot) target);
                        ((MeasurementServiceClient) argument).refreshState();
                    } catch (RemoteException e) {
                        ((MeasurementServiceClient) argument).runtime.logger().error
                                .logWithValue("Failed to send app launch to the service", e);
                    }
                }
                return;
            }
            case 24:
                onServiceConnected();
                return;
            case 25: {
                Promise next;
                try {
                    // Kind 25 passes the whole antecedent promise to a ResultMapper; the promise
                    // it returns decides the result.
                    next = (Promise) ((ResultMapper) ((ContinuationListener) argument).continuation)
                            .apply((Promise) target);
                } catch (ExecutionFailure failure) {
                    // An ExecutionFailure whose cause is an Exception is unwrapped so the result
                    // fails with that cause; otherwise the ExecutionFailure itself is used.
                    if (failure.getCause() instanceof Exception) {
                        ((ContinuationListener) argument).resultTask.setException((Exception) failure.getCause());
                        return;
                    }
                    ((ContinuationListener) argument).resultTask.setException(failure);
                    return;
                } catch (Exception e) {
                    ((ContinuationListener) argument).resultTask.setException(e);
                    return;
                }
                // A null continuation result fails the listener with NullPointerException instead
                // of leaving it pending.
                if (next == null) {
                    ((ContinuationListener) argument).fail(new NullPointerException("Continuation returned null"));
                } else {
                    // The listener subscribes to success, failure and cancellation of the returned
                    // promise on PromiseExecutors.DIRECT, so whichever outcome next reaches is
                    // passed on to the listener.
                    Executor executor = PromiseExecutors.DIRECT;
                    next.addSuccessListener(executor, (ContinuationListener) argument);
                    next.addFailureListener(executor, (ContinuationListener) argument);
                    next.addCancelListener(executor, (ContinuationListener) argument);
                }
                return;
            }
            default: {
                Promise next;
                try {
                    // The default branch, reached by kind 26, gives only the antecedent's result
                    // to a SuccessMapper; exceptions from getResult or then take the catch paths
                    // below.
                    next = ((SuccessMapper) ((ContinuationListener) argument).continuation)
                            .then(((Promise) target).getResult());
                } catch (ExecutionFailure failure) {
                    if (failure.getCause() instanceof Exception) {
                        ((ContinuationListener) argument).fail((Exception) failure.getCause());
                        return;
                    }
                    ((ContinuationListener) argument).fail(failure);
                    return;
                } catch (CancellationException e) {
                    // A CancellationException cancels the result task whatever the listener's
                    // mode.
                    ContinuationListener listener = (ContinuationListener) argument;
                    switch (listener.mode) {
                        case 1:
                            listener.resultTask.cancel();
                            return;
                        default:
                            listener.resultTask.cancel();
                            return;
                    }
                } catch (Exception e) {
                    ((ContinuationListener) argument).fail(e);
                    return;
                }
                // Same null check and subscription as kind 25.
                if (next == null) {
                    ((ContinuationListener) argument).fail(new NullPointerException("Continuation returned null"));
                } else {
                    Executor executor = PromiseExecutors.DIRECT;
                    next.addSuccessListener(executor, (ContinuationListener) argument);
                    next.addFailureListener(executor, (ContinuationListener) argument);
                    next.addCancelListener(executor, (ContinuationListener) argument);
                }
                return;
            }
        }
    }

    public TaskRunnable(com.google.android.gms.internal.ads.f_2 source, CountListener listener) {
        kind = 2;
        target = source;
        argument = listener;
    }

    public TaskRunnable(MessageDispatcher dispatcher, PlayerMessage message) {
        kind = 1;
        target = dispatcher;
        argument = message;
    }

    public TaskRunnable(SignInClientImpl signInClientImpl, SignInResponse response) {
        kind = 0;
        argument = signInClientImpl;
        target = response;
    }

    public TaskRunnable(ContinuationListener listener, Promise promise) {
        kind = 25;
        argument = listener;
        target = promise;
    }

    /**
     * The Sink2 parameter is not stored; it only selects this overload, giving kind 26 and so the
     * default SuccessMapper branch of run().
     */
    public TaskRunnable(ContinuationListener listener, Promise promise, Sink2 sink2) {
        kind = 26;
        argument = listener;
        target = promise;
    }

    public TaskRunnable(SessionHolder sessionHolder, SyncLock lock) {
        kind = 3;
        argument = sessionHolder;
        target = lock;
    }

    public TaskRunnable(Receivers receivers, IOException error) {
        kind = 4;
        argument = receivers;
        target = error;
    }

    public TaskRunnable(Bridge bridge, String str) {
        kind = 5;
        argument = bridge;
        target = str;
    }

    /**
     * Kinds 5 and 11 both take a Bridge; the type of the second parameter picks the kind.
     */
    public TaskRunnable(Bridge bridge, Request request) {
        kind = 11;
        target = bridge;
        argument = request;
    }

    public TaskRunnable(WebEventSink sink, Map map) {
        kind = 8;
        target = sink;
        argument = map;
    }

    public TaskRunnable(q0_2 holder, String str) {
        kind = 6;
        target = holder;
        argument = str;
    }

    public TaskRunnable(PlayerAdapter adapter, String str) {
        kind = 7;
        target = adapter;
        argument = str;
    }

    public TaskRunnable(Dispatcher dispatcher, Event event) {
        kind = 12;
        target = dispatcher;
        argument = event;
    }

    public TaskRunnable(z1_2 view, JSONObject json) {
        kind = 10;
        target = view;
        argument = json;
    }

    public TaskRunnable(f2_2 owner, Runnable runnable) {
        kind = 9;
        target = owner;
        argument = runnable;
    }

    public TaskRunnable(ResultHolder holder, r1_2 task) {
        this.kind = 13;
        this.target = holder;
        this.argument = task;
    }

    public TaskRunnable(SettingsApplier applier, z1_2 view) {
        kind = 14;
        target = applier;
        argument = view;
    }

    public TaskRunnable(Releaser releaser, Signal signal) {
        kind = 15;
        target = releaser;
        argument = signal;
    }

    /**
     * Sink2 is not stored; it only picks kind 16 over kind 15.
     */
    public TaskRunnable(Releaser releaser, Signal signal, Sink2 sink2) {
        kind = 16;
        target = releaser;
        argument = signal;
    }

    /**
     * Kind 17: run() closes both the stream and the descriptor when it finishes.
     */
    public TaskRunnable(InputStream inputStream, ParcelFileDescriptor parcelFileDescriptor) {
        kind = 17;
        target = inputStream;
        argument = parcelFileDescriptor;
    }

    public TaskRunnable(MessageRelay relay, String str) {
        kind = 19;
        target = relay;
        argument = str;
    }

    public TaskRunnable(MessageForwarder forwarder, String str) {
        kind = 18;
        target = forwarder;
        argument = str;
    }

    /**
     * Kinds 21 and 22 both take a MeasurementComponent; a Bundle selects clearing a conditional
     * property, an AtomicReference selects publishing a config value.
     */
    public TaskRunnable(MeasurementComponent component, Bundle bundle) {
        kind = 21;
        argument = component;
        target = bundle;
    }

    public TaskRunnable(MeasurementComponent component, AtomicReference reference) {
        kind = 22;
        argument = component;
        target = reference;
    }

}
