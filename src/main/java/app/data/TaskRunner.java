/*
 * Packs many unrelated deferred jobs into one Runnable. Each constructor stores the object to act
 * on in target along with a fixed taskId, and run switches on that id, casts target back and does
 * that job. Ids 0 through 26 come from the typed constructors. The BindRequest constructor uses
 * 27, which run handles in its default branch, as it would any unlisted id. Most jobs are a single
 * call; the longer ones complete a waiter, deliver native ads by template, report init, persist
 * flags, clear a cache, drain a queue, release buffers, replay a cached referrer and save a string
 * queue.
 */
package app.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import adlog.AdLog;
import ads.AdServices;
import analytics.CampaignRefresher;
import analytics.MeasurementCore;
import analytics.ServiceClient;
import analytics.ServiceTask;
import analytics.TrackedState;
import messaging.ServiceBinding;
import messaging.SharedPrefsQueue;

/**
 * Runs one of several deferred tasks; the constructor used picks the task through {@link #taskId}.
 */
public final class TaskRunner implements Runnable {
    /**
     * Set by the constructor and never changed; run dispatches on it.
     */
    public final int taskId;
    /**
     * The object the task acts on, cast in run to the type its taskId expects; for id 1 it holds a
     * WeakReference instead of the object.
     */
    public final Object target;

    @Override
    public final void run() {
        int i = this.taskId;
        // Loop index used only by the buffer reset in case 22.
        int i2 = 0;
        switch (i) {
            case 0:
                InitializationWaiter waiter = (InitializationWaiter) this.target;
                // Completes the waiter's future with TRUE under its lock, and only if it is not
                // yet done, so a second run leaves the first result in place.
                synchronized (waiter) {
                    if (!waiter.completion.isDone()) {
                        waiter.completion.set(Boolean.TRUE);
                    }
                }
                return;
            case 1:
                // The weak reference lets the listener set be collected before this runs; if it
                // was, the task does nothing.
                com.google.android.gms.internal.ads.w2_2 listenerSet = (com.google.android.gms.internal.ads.u2_2) ((WeakReference) this.target).get();
                if (listenerSet != null) {
                    listenerSet.Q((ListenerAction<ScheduledListener>) ScheduledListener::onScheduled);
                    return;
                }
                return;
            case 2:
                NativeAdLoader loader = (NativeAdLoader) this.target;
                try {
                    // The template id picks the listener: 1, 2 and 6 use their own listener, 3
                    // looks up a custom listener, 7 delivers without marking the ad source, and
                    // any other id logs an error. If the matching listener is null, nothing is
                    // delivered.
                    int h = loader.nativeAd.getTemplateId();
                    if (h == 1) {
                        if (loader.listeners.template1Listener != null) {
                            loader.markAdSource("Google", true);
                            loader.listeners.template1Listener.deliverTemplate1Ad(loader.template1AdProvider.get());
                            return;
                        }
                        return;
                    } else if (h == 2) {
                        if (loader.listeners.template2Listener != null) {
                            loader.markAdSource("Google", true);
                            loader.listeners.template2Listener.deliverTemplate2Ad(loader.template2AdProvider.get());
                            return;
                        }
                        return;
                    } else if (h != 3) {
                        if (h == 6) {
                            if (loader.listeners.template6Listener != null) {
                                loader.markAdSource("Google", true);
                                loader.listeners.template6Listener.deliverTemplate6Ad(loader.template6AdProvider.get());
                                return;
                            }
                            return;
                        } else if (h != 7) {
                            AdLog.logError("Wrong native template id!");
                            return;
                        } else {
                            Template7AdListener template7Listener = loader.listeners.template7Listener;
                            if (template7Listener != null) {
                                template7Listener.deliverTemplate7Ad(loader.template7AdProvider.get());
                                return;
                            }
                            return;
                        }
                    } else {
                        NativeAdListeners listeners = loader.listeners;
                        // Custom listeners are keyed by the ad's custom template id; a missing key
                        // gives null, and then nothing is delivered.
                        CustomTemplateAdListener customListener = (CustomTemplateAdListener) listeners.customTemplateListeners.getOrDefault(loader.nativeAd.getCustomTemplateId(), null);
                        if (customListener != null) {
                            // The ad source is marked only when custom content exists, but the ad
                            // is delivered either way.
                            if (loader.nativeAd.getCustomContent() != null) {
                                loader.markAdSource("Google", true);
                            }
                            NativeAdListeners currentListeners = loader.listeners;
                            currentListeners.customTemplateListeners.getOrDefault(loader.nativeAd.getCustomTemplateId(), null).deliverCustomTemplateAd(loader.customTemplateAdProvider.get());
                            return;
                        }
                        return;
                    }
                } catch (RemoteException e) {
                    AdLog.logException("RemoteException when notifyAdLoad is called", e);
                    return;
                }
            case 3:
                com.google.android.gms.internal.ads.e3_2 overlay = (com.google.android.gms.internal.ads.e3_2) this.target;
                // The spacer view is created once, full width (MATCH_PARENT) and zero height, and
                // is reused on later runs.
                if (overlay.u == null) {
                    View view = new View(overlay.r.getContext());
                    overlay.u = view;
                    view.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                }
                // Adding is skipped when the container already holds the view, because adding a
                // child that already has a parent throws IllegalStateException.
                if (overlay.r != overlay.u.getParent()) {
                    overlay.r.addView(overlay.u);
                    return;
                }
                return;
            case 4:
                com.google.android.gms.internal.ads.g2_2 adView = (com.google.android.gms.internal.ads.g2_2) this.target;
                adView.destroy();
                return;
            case 5:
                BackgroundTaskHost host = (BackgroundTaskHost) this.target;
                // Hands the host's work to its executor instead of running it on this thread.
                host.executor.execute(new HostRunnable(host, 0));
                return;
            case 6:
                QueuedDelivery delivery = (QueuedDelivery) this.target;
                // Passes the queued payload straight to the channel's sink on whichever thread
                // runs this task.
                delivery.channel.sink.deliver(delivery.payload);
                return;
            case 7:
                InitializationTracker tracker = (InitializationTracker) this.target;
                InitPingReporter reporter = tracker.pingReporter;
                synchronized (reporter) {
                    // The init ping is queued and sent only when reporting is on, skipping is off
                    // and no earlier run has reported. Every ping still in pendingPings is sent,
                    // so pings queued earlier go out with it.
                    if (((Boolean) FlagRegistry.INSTANCE.reader.get(Flags.REPORT_INIT_PING)).booleanValue() && !((Boolean) FlagRegistry.INSTANCE.reader.get(Flags.SKIP_INIT_PING)).booleanValue() && !reporter.initReported) {
                        Map params = reporter.baseParams();
                        params.put("action", "init_finished");
                        reporter.pendingPings.add(params);
                        for (Map ping : reporter.pendingPings) {
                            reporter.pingSender.send(ping);
                        }
                        reporter.initReported = true;
                    }
                }
                // Listener notification and the initialized flag happen outside the reporter lock
                // and on every run, whether or not a ping was sent.
                tracker.initListeners.Q(InitListener::onInitFinished);
                tracker.initialized = true;
                return;
            case 8:
                ((RefreshTask) this.target).refresh();
                return;
            case 9:
                ((ReloadTask) this.target).reload();
                return;
            case 10:
                FlagsPersister persister = (FlagsPersister) ((com.google.android.gms.internal.ads.u3_2) this.target).r;
                synchronized (persister.lock) {
                    // Preferences are opened lazily under the lock, so concurrent runs open them
                    // only once.
                    if (persister.prefs == null) {
                        persister.prefs = persister.context.getSharedPreferences("google_ads_flags_meta", 0);
                    }
                }
                PendingResult result;
                // Flags are collected only once the refresh interval has passed since
                // js_last_update. With an interval of 100 and a gap of 40, nothing is collected;
                // with a gap of 150, flags are collected. A missing timestamp reads as 0, so the
                // first run past the interval collects.
                if (AdServices.INSTANCE.clock.now() - persister.prefs.getLong("js_last_update", 0) < ((Long) CacheSettings.FLAGS_REFRESH_INTERVAL.value()).longValue()) {
                    result = com.google.android.gms.internal.ads.r8_2.m(null);
                } else {
                    JSONObject flags = FlagsPersister.collectFlags(persister.context);
                    result = com.google.android.gms.internal.ads.r8_2.o(persister.flagStore.update(flags), new PersistFlagsFunction(persister), AdExecutors.BACKGROUND);
                }
                com.google.android.gms.internal.ads.z8_2.c(result, "persistFlags");
                return;
            case 11:
                ResponseCache cache = (ResponseCache) this.target;
                // Both collections are cleared, then saved and reported, while the cache lock is
                // held, so code synchronized on the cache never sees a half-cleared state.
                synchronized (cache) {
                    cache.pending.clear();
                    cache.entries.clear();
                    cache.saveState();
                    cache.reportState();
                }
                return;
            case 12:
                ((com.google.android.gms.internal.ads.k4_2) this.target).d.c.e(com.google.android.gms.internal.ads.w1_2.k(4, null, null));
                return;
            case 13:
                ((AdPresenter) this.target).session.controller.timer.cancel();
                return;
            case 14:
                ((com.google.android.gms.internal.ads.n4_2) this.target).T3(5);
                return;
            case 15:
                ((com.google.android.gms.internal.ads.p4_2) this.target).S3(5);
                return;
            case 16:
                ((AdEventHub) this.target).dispatchPending();
                return;
            case 17:
                ((FullScreenPresenter) this.target).session.controller.stop();
                return;
            case 18:
                ((com.google.android.gms.internal.ads.a5_2) this.target).d.e(com.google.android.gms.internal.ads.w1_2.k(6, null, null));
                return;
            case 19:
                EventQueue queue = (EventQueue) this.target;
                // Each item is removed before it is handled, and emptiness is checked again each
                // time, so items the consumer adds during handling are processed in the same run.
                while (!queue.pending.isEmpty()) {
                    queue.consumer.handle(queue.pending.remove());
                }
                return;
            case 20:
                ((LoadTrigger) this.target).start();
                return;
            case 21:
                com.google.android.gms.internal.ads.p9 player = (com.google.android.gms.internal.ads.p9) this.target;
                Map<String, String> map = com.google.android.gms.internal.ads.p9.Z;
                player.x();
                return;
            case 22:
                com.google.android.gms.internal.ads.p9 releasedPlayer = (com.google.android.gms.internal.ads.p9) this.target;
                TrackBuffer[] buffers = releasedPlayer.E;
                int length = buffers.length;
                // Every track buffer is reset, and a buffer holding a session also drops its
                // session and format.
                while (i2 < length) {
                    TrackBuffer buffer = buffers[i2];
                    buffer.reset(true);
                    if (buffer.session != null) {
                        buffer.session = null;
                        buffer.format = null;
                    }
                    i2++;
                }
                LoadRunner loadRunner = releasedPlayer.x;
                // The current load and last error are cleared, so the loader keeps no state from
                // before the release.
                if (loadRunner.currentLoad != null) {
                    loadRunner.currentLoad = null;
                }
                loadRunner.lastError = null;
                return;
            case 23:
                CampaignRefresher refresher = ((MeasurementCore) this.target).campaignRefresher;
                // Must run on the measurement worker thread; this check comes before any
                // preference is read.
                refresher.service.scheduler().checkOnWorkerThread();
                if (refresher.shouldRefresh()) {
                    // An expired cache logs an auto event with source and medium set to (not set).
                    // A live cache replays the stored referrer's query parameters under the
                    // referrer's path.
                    if (refresher.isCacheExpired()) {
                        refresher.service.prefs().cachedReferrer.set((String) null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("", "intent");
                        bundle.putLong("", 1);
                        refresher.service.events().logEvent("auto", "", bundle);
                    } else {
                        String referrer = refresher.service.prefs().cachedReferrer.get();
                        if (TextUtils.isEmpty(referrer)) {
                            refresher.service.logger().verbose.log("Cache still valid but referrer not found");
                        } else {
                            // The stored timestamp is floored to the hour and then moved back one
                            // hour; for example, 9,000,000 ms gives 9,000,000 / 3,600,000 = 2,
                            // then (2 - 1) * 3,600,000 = 3,600,000.
                            long timestamp = (refresher.service.prefs().cachedTimestamp.get() / 3600000L + -1L) * 3600000L;
                            Uri uri = Uri.parse(referrer);
                            Bundle bundle2 = new Bundle();
                            String path = uri.getPath();
                            Pair pair = Pair.create(path, bundle2);
                            // Each query parameter name becomes a bundle key; for a repeated name,
                            // getQueryParameter gives the first value.
                            for (String next : uri.getQueryParameterNames()) {
                                bundle2.putString(next, uri.getQueryParameter(next));
                            }
                            ((Bundle) pair.second).putLong("", timestamp);
                            refresher.service.events().logEvent((String) pair.first, "", (Bundle) pair.second);
                        }
                        // The referrer is cleared after a replay, and also when none was found.
                        refresher.service.prefs().cachedReferrer.set((String) null);
                    }
                    // Every refresh that ran resets the cached timestamp to 0, whichever branch it
                    // took.
                    refresher.service.prefs().cachedTimestamp.set(0L);
                    return;
                }
                return;
            case 24:
                TrackedState state = (TrackedState) this.target;
                // Promotes the pending value to current; the pending value itself is left
                // unchanged.
                state.current = state.next;
                return;
            case 25:
                ServiceClient client = ((ServiceTask) this.target).client;
                Context context = ((com.google.android.gms.measurement.internal.d_2) client.owner).p;
                Objects.requireNonNull((com.google.android.gms.measurement.internal.d_2) ((ServiceTask) this.target).client.owner);
                // Disconnects from the measurement service component, named in the owner's
                // context.
                ServiceClient.disconnect(client, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            case 26:
                persistQueue();
                return;
            default:
                ServiceBinding.BindRequest request = (ServiceBinding.BindRequest) this.target;
                String action = request.intent.getAction();
                // The capacity is the action's length plus the 61 characters of fixed text, so the
                // builder never needs to grow; a null action counts as the 4 characters of "null".
                int capacity = String.valueOf(action).length() + 61;
                Log.w("FirebaseMessaging", new StringBuilder(capacity).append("Service took too long to process intent: ").append(action).append(" App may get closed.").toString());
                // The request is finished only after the warning is logged.
                request.finish();
                return;
        }
    }

    /**
     * Each constructor from here on fixes one taskId for one target type.
     */
    public TaskRunner(com.google.android.gms.internal.ads.e3_2 overlay) {
        this.taskId = 3;
        this.target = overlay;
    }

    public TaskRunner(QueuedDelivery delivery) {
        this.taskId = 6;
        this.target = delivery;
    }

    public TaskRunner(NativeAdLoader loader) {
        this.taskId = 2;
        this.target = loader;
    }

    public TaskRunner(BackgroundTaskHost host) {
        this.taskId = 5;
        this.target = host;
    }

    public TaskRunner(InitializationWaiter waiter) {
        this.taskId = 0;
        this.target = waiter;
    }

    public TaskRunner(com.google.android.gms.internal.ads.p9 player) {
        this.taskId = 21;
        this.target = player;
    }

    public TaskRunner(com.google.android.gms.internal.ads.n4_2 owner) {
        this.taskId = 14;
        this.target = owner;
    }

    public TaskRunner(com.google.android.gms.internal.ads.p4_2 owner) {
        this.taskId = 15;
        this.target = owner;
    }

    public TaskRunner(com.google.android.gms.internal.ads.k4_2 owner) {
        this.taskId = 12;
        this.target = owner;
    }

    public TaskRunner(com.google.android.gms.internal.ads.a5_2 owner) {
        this.taskId = 18;
        this.target = owner;
    }

    /**
     * Only this constructor wraps its target, in a WeakReference, so a pending task does not keep
     * the listener set alive.
     */
    public TaskRunner(com.google.android.gms.internal.ads.u2_2 listenerSet) {
        this.taskId = 1;
        this.target = new WeakReference(listenerSet);
    }

    public TaskRunner(com.google.android.gms.internal.ads.g2_2 adView) {
        this.taskId = 4;
        this.target = adView;
    }

    public TaskRunner(com.google.android.gms.internal.ads.u3_2 owner) {
        this.taskId = 10;
        this.target = owner;
    }

    public TaskRunner(InitializationTracker tracker) {
        this.taskId = 7;
        this.target = tracker;
    }

    public TaskRunner(RefreshTask task) {
        this.taskId = 8;
        this.target = task;
    }

    public TaskRunner(ReloadTask task) {
        this.taskId = 9;
        this.target = task;
    }

    public TaskRunner(ResponseCache cache) {
        this.taskId = 11;
        this.target = cache;
    }

    public TaskRunner(AdEventHub hub) {
        this.taskId = 16;
        this.target = hub;
    }

    public TaskRunner(AdPresenter presenter) {
        this.taskId = 13;
        this.target = presenter;
    }

    public TaskRunner(FullScreenPresenter presenter) {
        this.taskId = 17;
        this.target = presenter;
    }

    public TaskRunner(EventQueue queue) {
        this.taskId = 19;
        this.target = queue;
    }

    public TaskRunner(LoadTrigger trigger) {
        this.taskId = 20;
        this.target = trigger;
    }

    public TaskRunner(ReleaseCallback callback) {
        this.taskId = 22;
        this.target = callback;
    }

    public TaskRunner(MeasurementCore core) {
        this.taskId = 23;
        this.target = core;
    }

    public TaskRunner(TrackedState state) {
        this.taskId = 24;
        this.target = state;
    }

    public TaskRunner(ServiceTask task) {
        this.taskId = 25;
        this.target = task;
    }

    public TaskRunner(SharedPrefsQueue queue) {
        this.taskId = 26;
        this.target = queue;
    }

    /**
     * Uses id 27, which has no case of its own and runs in the default branch.
     */
    public TaskRunner(ServiceBinding.BindRequest request) {
        this.taskId = 27;
        this.target = request;
    }

    /** Writes every queued item, each followed by the separator, under the queue's key. */
    private void persistQueue() {
        // The items lock is held while the string is built and committed, so the list cannot
        // change during the write. commit writes synchronously before the lock is released. For
        // example, items a and b with separator "," are stored as "a,b," with the trailing
        // separator.
        SharedPrefsQueue queue = (SharedPrefsQueue) this.target;
        synchronized (queue.items) {
            SharedPreferences.Editor editor = queue.prefs.edit();
            StringBuilder sb = new StringBuilder();
            for (String item : queue.items) {
                sb.append(item);
                sb.append(queue.separator);
            }
            editor.putString(queue.key, sb.toString()).commit();
        }
    }
}
