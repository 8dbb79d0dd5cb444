/*
 * Finds the image behind a Compose image modifier and reports it either as a source string set on
 * the ModifierContext or as a bitmap handed to a ResourceLoadTracker with the caller's callback.
 * loadContentImage picks a branch by modifier or painter class and tries a direct source first
 * through the BitmapLoader. Otherwise it reads the loader's state by reflection into a LoadResult.
 * A pending result is checked again one second later through TaskScheduler, using a resolver that
 * re-reads state from the context. Vector painters are rendered to bitmaps, and resolvedSources
 * and pendingCallbacks, shared across calls, let each hash render once while other callers queue
 * for it.
 */
package com.lanvotro.instrument.internal;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.node.LayoutNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Resolves image sources and bitmaps for Compose image modifiers
 * (Coil, Coil 3, Glide, BitmapPainter and VectorPainter).
 *
 * <p>Rendered vector painters are cached by hash so the same painter is only rendered once.
 * Images that are still loading are checked again after a delay.
 */
@SuppressLint("UnsafeOptInUsageError")
public final class PainterImageLoader {

    /**
     * Used here only to hash vector painters; rendering goes through the static
     * PainterRenderer.renderToBitmap.
     */
    private final PainterRenderer bitmapLoader;
    private final BitmapLoader sourceExtractor;
    private final ContentDescriptionFilter requestGate;
    /**
     * Only passed into the ResourceLoadTracker that retryLoad builds for bitmaps found on a retry.
     */
    private final DelayedExecutor loaderContext;

    /** Hash → resolved source for rendered vector painters. */
    private final IntKeyCache resolvedSources = new IntKeyCache<>();

    /** Hash → queued callbacks waiting for an in-progress vector render. */
    private final HashMap<Integer, List<EventCallback<String>>> pendingCallbacks = new HashMap<>();

    public PainterImageLoader(
        PainterRenderer bitmapLoader,
        BitmapLoader sourceExtractor,
        ContentDescriptionFilter requestGate,
        DelayedExecutor loaderContext
    ) {
        this.bitmapLoader = bitmapLoader;
        this.sourceExtractor = sourceExtractor;
        this.requestGate = requestGate;
        this.loaderContext = loaderContext;
    }

    /** Outcome of a resolve attempt — either a bitmap or a "still loading" hint. */
    public static final class LoadResult {
        /**
         * A bitmap never comes with pending set in the results built below. The three outcomes are
         * pending, a bitmap, or neither, and neither ends the attempt without calling the
         * callback.
         */
        private final Bitmap bitmap;
        private final boolean pending;

        private LoadResult(Bitmap bitmap, boolean pending) {
            this.bitmap = bitmap;
            this.pending = pending;
        }

        public static boolean isPending(LoadResult result) {
            return result.pending;
        }

        @Nullable
        public static Bitmap getBitmap(LoadResult result) {
            return result.bitmap;
        }
    }

    // ── Public entry point ──────────────────────────────────────────────

    /**
     * Resolves the image shown by a Compose modifier and reports its source or bitmap.
     *
     * <p>A source found directly is set on the context; otherwise the bitmap is loaded
     * and passed on with the callback.
     */
    public void loadContentImage(
        ModifierContext context,
        SemanticsNodeInfo semanticsInfo,
        LayoutNode layoutInfo,
        androidx.compose.ui.w_2 modifier,
        ResourceLoadTracker glideParser,
        EventCallback<String> callback
    ) {
        // An ignored node still answers the callback, with an empty string, so the caller is not
        // left waiting.
        if (requestGate.shouldIgnore(semanticsInfo)) {
            callback.onEvent("");
            return;
        }

        // Scale-mode sniff
        Object contentScale = ReflectionUtil.readField(modifier, "contentScale");
        // Only the first match counts: a name containing "Fit" or "Inside" sets fitScale and is
        // never checked for "Crop". The flags are set before any branch, even ones that later
        // return without an image.
        if (contentScale != null) {
            String scaleName = contentScale.toString();
            if (ViewUtils.containsAny(scaleName, "Fit", "Inside")) {
                context.fitScale = true;
            } else if (scaleName.contains("Crop")) {
                context.cropScale = true;
            }
        }

        // ── Content-painter element ────────────────────────────────
        if ("ContentPainterElement".equals(modifier.getClass().getSimpleName())) {
            // Matched by simple class name, and the branch always returns, so the later branches
            // are never tried for such a modifier.
            context.isPainterImage = true;
            // A source read straight from the request wins, and no bitmap is loaded.
            String source = sourceExtractor.sourceFromRequest(modifier);
            if (!ViewUtils.isNullOrEmpty(source)) {
                context.setSource(source);
                return;
            }
            Object painter = LayoutNodeUtils.findModifierNode(layoutInfo, "ContentPainterNode");
            Object painterValue = painter != null ? ReflectionUtil.readField(painter, "painter") : null;
            // When neither the node nor its painter field is found, nothing is reported and the
            // callback is never called.
            if (painterValue != null) {
                // The retry lambda looks the node up again through the context instead of reusing
                // painterValue, so each retry reads the node current at that time.
                deliverOrRetry(readAsyncImageState(painterValue), context, glideParser, callback,
                    () -> resolveContentPainterNode(context));
            }
            return;
        }

        // ── Glide element node ─────────────────────────────────────
        if (ModifierInspector.isGlideElement(modifier)) {
            context.isPainterImage = true;
            Object model = ComposeModifierParser.findModifierValue(modifier, "model");
            // Same order as the branch above: a source from the model wins, otherwise the
            // GlideNode's loaded bitmap.
            String source = sourceExtractor.sourceFromModel(model);
            if (!ViewUtils.isNullOrEmpty(source)) {
                context.setSource(source);
                return;
            }
            deliverOrRetry(readGlideNode(layoutInfo), context, glideParser, callback,
                () -> resolveNodeSource(context));
            return;
        }

        // ── Painter field ──────────────────────────────────────────
        if (ReflectionUtil.readField(modifier, "painter") != null) {
            Object painter = ReflectionUtil.readField(modifier, "painter");
            if (painter == null) return;

            String painterClass = painter.getClass().getName();
            // Classified by class-name substrings, except for the VectorPainter instanceof test.
            boolean isImagePainter = painterClass.contains("coil.compose")
                || painterClass.contains("coil3.compose")
                || painter instanceof VectorPainter
                || painterClass.contains("BitmapPainter")
                || painterClass.contains("GlidePainter");
            // For any other painter, isPainterImage is cleared and the method returns without a
            // callback.
            context.isPainterImage = isImagePainter;
            if (!isImagePainter) return;

            // ── VectorPainter: render to bitmap with cache ─────
            if (painter instanceof VectorPainter) {
                VectorPainter vector = (VectorPainter) painter;
                a3.d_2 density = layoutInfo.getDensity();
                a3.t_2 direction = layoutInfo.getLayoutDirection();
                // A hash of 0 bypasses both caches: the vector is rendered on every call, its
                // bitmap goes straight to the tracker, and a failed render calls nothing.
                int hash = bitmapLoader.computeHash(vector);
                if (hash == 0) {
                    Bitmap bitmap = renderVector(density, direction, vector);
                    if (bitmap != null) {
                        glideParser.loadBitmap(bitmap, (SemanticsNodeInfo) context.semanticsInfo, callback);
                    }
                    return;
                }

                // A hash that has already been resolved is answered at once with the stored source
                // and is not rendered.
                String cachedSource = (String) resolvedSources.get(hash);
                if (cachedSource != null) {
                    callback.onEvent(cachedSource);
                    return;
                }

                // The first caller for a hash creates the queue and renders; callers arriving
                // before the render reports only append. E.g. calls A then B with hash 42: A
                // creates [A] and renders, and B finds it and makes [A, B]. When the tracker
                // reports "s", both receive "s", 42 maps to "s" and the queue is removed, so a
                // later call C is answered from resolvedSources.
                List<EventCallback<String>> queue = pendingCallbacks.get(hash);
                boolean render = queue == null;
                if (render) {
                    queue = new ArrayList<>();
                    pendingCallbacks.put(hash, queue);
                }
                queue.add(callback);
                if (render) {
                    Bitmap bitmap = renderVector(density, direction, vector);
                    if (bitmap != null) {
                        // Copied into an effectively final local because queue is reassigned above
                        // and a lambda cannot capture it.
                        List<EventCallback<String>> capturedQueue = queue;
                        glideParser.loadBitmap(bitmap, (SemanticsNodeInfo) context.semanticsInfo,
                            source -> notifyCallbacks(hash, capturedQueue, source));
                    } else {
                        // A failed render releases every waiting caller with null. Because null is
                        // not cached, the next call for this hash renders again.
                        notifyCallbacks(hash, queue, null);
                    }
                }
                return;
            }

            // ── Coil v3 AsyncImagePainter ─────────────────────────
            if (painterClass.contains("coil3.compose")) {
                // Starts as "" so a painter without an _input value falls through to reading its
                // state.
                String source = "";
                Object input = ReflectionUtil.readField(painter, "_input");
                if (input != null) source = sourceExtractor.sourceFromRequest(input);
                if (!ViewUtils.isNullOrEmpty(source)) {
                    context.setSource(source);
                    return;
                }
                // The retry resolver reads the painter again from the context's current modifier.
                deliverOrRetry(readAsyncImageState(painter), context, glideParser, callback,
                    () -> resolveModifierPainterState(context));
                return;
            }

            // ── Coil v1/v2 ────────────────────────────────────────
            if (painterClass.contains("coil.compose")) {
                String source = sourceExtractor.sourceFromCoilPainter(painter);
                if (!ViewUtils.isNullOrEmpty(source)) {
                    context.setSource(source);
                    return;
                }
                deliverOrRetry(readStateDelegate(painter), context, glideParser, callback,
                    () -> resolveModifierNode(context));
                return;
            }

            // ── BitmapPainter ─────────────────────────────────────
            if (painterClass.contains("BitmapPainter")) {
                // Only an android Bitmap read from the painter's image or bitmap field is passed
                // on; any other value ends without a callback.
                Object image = ReflectionUtil.readField(painter, "image", "bitmap");
                if (image instanceof Bitmap) {
                    glideParser.loadBitmap((Bitmap) image, (SemanticsNodeInfo) context.semanticsInfo, callback);
                }
                return;
            }

            // ── Legacy Glide painter ─────────────────────────────
            if (painterClass.contains("GlidePainter")) {
                // A source from the request builder or model field wins; otherwise the painter's
                // work status decides.
                Object request = ReflectionUtil.readField(painter, "requestBuilder", "model");
                String source = sourceExtractor.sourceFromModel(request);
                if (!ViewUtils.isNullOrEmpty(source)) {
                    context.setSource(source);
                    return;
                }
                deliverOrRetry(readWorkStatus(painter), context, glideParser, callback,
                    () -> resolveFromPainterStatus(context));
            }
        }
    }

    // ── Vector rendering ────────────────────────────────────────────────

    private Bitmap renderVector(a3.d_2 density, a3.t_2 direction, VectorPainter vectorPainter) {
        // Any Throwable from rendering is swallowed and becomes null, which the callers treat as a
        // failed render.
        try {
            return PainterRenderer.renderToBitmap(density, direction, vectorPainter);
        } catch (Throwable ignored) {
        }
        return null;
    }

    private void notifyCallbacks(int hash, List<EventCallback<String>> queue, @Nullable String source) {
        // Only non-empty sources are cached, so null or "" results are still delivered but the
        // hash stays unresolved.
        if (source != null && !source.isEmpty()) {
            resolvedSources.put(hash, source);
        }
        for (EventCallback<String> callback : queue) {
            callback.onEvent(source);
        }
        // Removing the queue after notifying lets a later call for the same hash start a new
        // render if nothing was cached.
        pendingCallbacks.remove(hash);
    }

    // ── Reflection resolvers ────────────────────────────────────────────

    /**
     * Reads the bitmap from the GlideNode attached to the layout node.
     */
    private static LoadResult readGlideNode(LayoutNode layoutInfo) {
        try {
            Object node = LayoutNodeUtils.findModifierNode(layoutInfo, "GlideNode");
            // A missing GlideNode, a null state or a loading state are all pending and get
            // retried; a finished state other than success is final.
            if (!ModifierInspector.isGlideNode(node)) return new LoadResult(null, true);
            Object name = ReflectionUtil.readField(node, "state");
            if (name == null) return new LoadResult(null, true);
            if (ModifierInspector.isGlideLoading(name)) return new LoadResult(null, true);
            if (!ModifierInspector.isGlideSuccess(name)) return new LoadResult(null, false);

            Object primary = ReflectionUtil.readField(node, "primary");
            if (primary == null) return new LoadResult(null, false);
            Object maybeDrawable = ReflectionUtil.readField(primary, "drawable");
            // Only a BitmapDrawable yields a bitmap; other drawables, and any reflection failure
            // caught below, end as neither pending nor loaded.
            if (maybeDrawable instanceof BitmapDrawable) {
                return new LoadResult(((BitmapDrawable) maybeDrawable).getBitmap(), false);
            }
        } catch (Throwable ignored) {
        }
        return new LoadResult(null, false);
    }

    /**
     * Reads the bitmap from a Coil 3 painter via {@code getState().getValue()} once its state is a success.
     */
    private static LoadResult readAsyncImageState(@NonNull Object painter) {
        try {
            // Walks getState().getValue() and, on success, getResult().getImage().getBitmap(),
            // each by reflection on the runtime class.
            Object stateObj = ReflectionUtil.invokeMethod("getState", painter.getClass(), painter);
            if (stateObj == null) return new LoadResult(null, false);

            Object outputSize = ReflectionUtil.invokeMethod("getValue", stateObj.getClass(), stateObj);
            // A missing state holder is final, while a holder whose value is still null counts as
            // pending.
            if (outputSize == null) return new LoadResult(null, true);

            // Loading and Empty states are still pending.
            if (outputSize.getClass().getName().contains("Loading")
                || outputSize.getClass().getName().contains("Empty")) {
                return new LoadResult(null, true);
            }
            if (!outputSize.getClass().getName().contains("Success")) {
                return new LoadResult(null, false);
            }

            Object imageSize = ReflectionUtil.invokeMethod("getResult", outputSize.getClass(), outputSize);
            if (imageSize == null) return new LoadResult(null, false);

            Object image = ReflectionUtil.invokeMethod("getImage", imageSize.getClass(), imageSize);
            if (image == null) return new LoadResult(null, false);

            Object bitmapObj = ReflectionUtil.invokeMethod("getBitmap", image.getClass(), image);
            if (bitmapObj instanceof Bitmap) {
                return new LoadResult((Bitmap) bitmapObj, false);
            }
        } catch (Throwable ignored) {
        }
        return new LoadResult(null, false);
    }

    /**
     * Reads a painter's {@code status$delegate} state.
     *
     * <p>Once the status is {@code SUCCEEDED}, the bitmap is taken from {@code currentDrawable}.
     */
    private static LoadResult readWorkStatus(Object painter) {
        try {
            // The status is read with getValue only when status$delegate is an
            // androidx.compose.runtime.snapshots.w_2; any other field value gives an empty status.
            Object statusDelegate = ReflectionUtil.readField(painter, "status$delegate");
            Object finalStatus = statusDelegate instanceof androidx.compose.runtime.snapshots.w_2
                ? ((androidx.compose.runtime.snapshots.w_2) statusDelegate).getValue()
                : null;
            String statusRepr = finalStatus != null ? finalStatus.toString() : "";
            // An empty, RUNNING or CLEARED status counts as pending. A status containing SUCCEEDED
            // goes on to read currentDrawable, and any other text ends without a bitmap.
            if (statusRepr.isEmpty() || statusRepr.contains("RUNNING") || statusRepr.contains("CLEARED")) {
                return new LoadResult(null, true);
            }
            if (!statusRepr.contains("SUCCEEDED")) return new LoadResult(null, false);

            Object finalDrawable = ReflectionUtil.readField(painter, "currentDrawable");
            // currentDrawable is unwrapped the same way, and anything but a BitmapDrawable inside
            // gives no bitmap.
            Object unwrapped = finalDrawable instanceof androidx.compose.runtime.snapshots.w_2
                ? ((androidx.compose.runtime.snapshots.w_2) finalDrawable).getValue()
                : null;
            if (unwrapped instanceof BitmapDrawable) {
                return new LoadResult(((BitmapDrawable) unwrapped).getBitmap(), false);
            }
        } catch (Throwable ignored) {
        }
        return new LoadResult(null, false);
    }

    /** Resolvers used for retries: each one reads the current state again from the context. */
    private LoadResult resolveNodeSource(ModifierContext context) {
        // Resolvers run on a later retry and read everything again through the context. A
        // collected layout node or a missing modifier or painter returns a non-pending empty
        // result, which stops retrying.
        LayoutNode node = context.layoutNodeRef.get();
        if (node != null) return readGlideNode(node);
        return new LoadResult(null, false);
    }

    private LoadResult resolveContentPainterNode(ModifierContext context) {
        LayoutNode node = context.layoutNodeRef.get();
        if (node == null) return new LoadResult(null, false);
        Object painterObj = LayoutNodeUtils.findModifierNode(node, "ContentPainterNode");
        Object painterValue = painterObj != null ? ReflectionUtil.readField(painterObj, "painter") : null;
        if (painterValue != null) return readAsyncImageState(painterValue);
        return new LoadResult(null, false);
    }

    private LoadResult resolveModifierNode(ModifierContext context) {
        androidx.compose.ui.w_2 modifier = context.getModifier();
        if (modifier == null) return new LoadResult(null, false);
        return readStateDelegate(modifier);
    }

    private LoadResult resolveModifierPainterState(ModifierContext context) {
        Object painter = ReflectionUtil.readField(context.getModifier(), "painter");
        if (painter != null) return readAsyncImageState(painter);
        return new LoadResult(null, false);
    }

    private LoadResult resolveFromPainterStatus(ModifierContext context) {
        androidx.compose.ui.w_2 modifier = context.getModifier();
        if (modifier == null) return new LoadResult(null, false);
        Object painter = ReflectionUtil.readField(modifier, "painter");
        return painter != null ? readWorkStatus(painter) : new LoadResult(null, false);
    }

    /**
     * Reads the {@code state} delegate from a Coil painter or modifier and extracts
     * the drawable once a result is available.
     */
    private static LoadResult readStateDelegate(@NonNull Object painter) {
        try {
            // A missing delegate or null value is final, and isCoilLoading marks pending.
            // Otherwise the bitmap is the BitmapDrawable found at result.result.drawable.
            Object stateDelegate = ReflectionUtil.readField(painter, "state$delegate");
            if (stateDelegate == null) return new LoadResult(null, false);
            Object result = stateDelegate instanceof androidx.compose.runtime.snapshots.w_2
                ? ((androidx.compose.runtime.snapshots.w_2) stateDelegate).getValue()
                : null;
            if (result == null) return new LoadResult(null, false);
            if (ModifierInspector.isCoilLoading(result)) return new LoadResult(null, true);

            Object resultValue = ReflectionUtil.readField(result, "result");
            if (resultValue == null) return new LoadResult(null, false);

            Object finalDrawable = ReflectionUtil.readField(resultValue, "drawable");
            if (finalDrawable instanceof BitmapDrawable) {
                return new LoadResult(((BitmapDrawable) finalDrawable).getBitmap(), false);
            }
        } catch (Throwable ignored) {
        }
        return new LoadResult(null, false);
    }

    // ── Retry helpers ───────────────────────────────────────────────────

    /**
     * Check {@code result}; if still pending, re-queue a retry after 1s; otherwise use its bitmap.
     */
    private void deliverOrRetry(LoadResult result, ModifierContext context, ResourceLoadTracker parser, EventCallback<String> callback, Callable<LoadResult> loader) {
        // A pending result schedules one retry after 1000 ms with one attempt. A bitmap goes to
        // the caller's tracker with the original callback, and a result with neither calls
        // nothing.
        if (LoadResult.isPending(result)) {
            TaskScheduler.postDelayed(() -> retryLoad(context, loader, callback, 1), 1000);
        } else if (LoadResult.getBitmap(result) != null) {
            parser.loadBitmap(LoadResult.getBitmap(result), (SemanticsNodeInfo) context.semanticsInfo, callback);
        }
    }

    /**
     * Resolves the image again; while still pending and attempts remain, checks again after 1s.
     * A loaded bitmap is passed on and its source reported to the callback.
     */
    private void retryLoad(ModifierContext context, Callable<LoadResult> loader, EventCallback<String> callback, int attemptsLeft) {
        // Stops silently when the layout node has been collected, before the loader is called.
        LayoutNode layoutInfo = context.layoutNodeRef.get();
        if (layoutInfo == null) return;

        LoadResult result;
        try {
            // An exception from the loader ends retrying without calling back.
            result = loader.call();
        } catch (Throwable e) {
            return;
        }

        if (LoadResult.isPending(result)) {
            // attemptsLeft counts the current check. Starting at 3, a pending result is checked 1
            // s and 2 s later with 2 and then 1, and the check made with 1 schedules no more.
            // deliverOrRetry starts at 1, so a second pending result ends there.
            if (attemptsLeft > 1) {
                int remaining = attemptsLeft - 1;
                TaskScheduler.postDelayed(() -> retryLoad(context, loader, callback, remaining), 1000);
            }
        } else if (LoadResult.getBitmap(result) != null) {
            // A new tracker is built from sourceExtractor and loaderContext, and its reported
            // source passes through reportSource instead of going straight to the callback.
            new ResourceLoadTracker(sourceExtractor, loaderContext, null)
                .loadBitmap(LoadResult.getBitmap(result),
                    (SemanticsNodeInfo) context.semanticsInfo,
                    source -> reportSource(callback, layoutInfo, source));
        }
    }

    private static void reportSource(EventCallback<String> callback, LayoutNode layoutInfo, String source) {
        // An empty or null source neither calls back nor records anything.
        if (!ViewUtils.isNullOrEmpty(source)) {
            callback.onEvent(source);
            // The record key is the EventRecorder key for the layout node's hash code followed by
            // " 0"; the source is stored under attribute "src" and then committed.
            String name = EventRecorder.keyFor(layoutInfo.hashCode()) + " 0";
            EventRecorder.putAttribute(name, "src", source);
            EventRecorder.commit(name);
        }
    }
}
