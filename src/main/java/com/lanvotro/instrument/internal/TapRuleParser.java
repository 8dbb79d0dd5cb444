/*
 * Rebuilds tap classification rules from the view.tap array of the remote config into six
 * thread-safe lists. The lists hold clickable, non-clickable and block-inner targets, each keyed
 * either by view id or by class name. Each accept call clears all six lists first, so the latest
 * config fully replaces earlier rules.
 */
package com.lanvotro.instrument.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TapRuleParser implements ConfigConsumer {

    public final List<String> clickableIds = new CopyOnWriteArrayList<>();
    public final List<String> clickableClasses = new CopyOnWriteArrayList<>();
    public final List<String> nonClickableIds = new CopyOnWriteArrayList<>();
    public final List<String> nonClickableClasses = new CopyOnWriteArrayList<>();
    public final List<String> blockIds = new CopyOnWriteArrayList<>();
    public final List<String> blockClasses = new CopyOnWriteArrayList<>();

    @Override
    public void accept(RemoteConfig config) {
        // Readers iterating during accept may briefly see empty or partly filled lists, and a
        // parse exception keeps only the rules added before it.
        ComposeUtil.clearAll(clickableIds, clickableClasses, nonClickableIds, nonClickableClasses, blockIds, blockClasses);
        List<String> cIds = clickableIds;
        List<String> cClasses = clickableClasses;
        List<String> nIds = nonClickableIds;
        List<String> nClasses = nonClickableClasses;
        List<String> bIds = blockIds;
        List<String> bClasses = blockClasses;
        try {
            JSONObject viewConfig = config.optJSONObject("view");
            if (viewConfig != null) {
                JSONArray tap = viewConfig.optJSONArray("tap");
                if (tap != null) {
                    for (int i = 0; i < tap.length(); i++) {
                        JSONObject rule = tap.optJSONObject(i);
                        if (rule != null) {
                            // optString without a default returns an empty string for a missing
                            // key, which counts as blank here.
                            String id = rule.optString("id");
                            String cls = rule.optString("class");
                            boolean clickable = rule.optBoolean("clickable", true);
                            boolean blockInner = rule.optBoolean("block_inner", false);
                            // An id takes precedence over class, and block_inner over clickable;
                            // clickable defaults to true. Example:
                            // {"class":"Button","clickable":false} lands in nonClickableClasses,
                            // while {"id":"a","class":"B","block_inner":true} adds only "a" to
                            // blockIds.
                            if (!ComposeUtil.isBlank(id)) {
                                if (blockInner) {
                                    bIds.add(id);
                                } else if (clickable) {
                                    cIds.add(id);
                                } else {
                                    nIds.add(id);
                                }
                            } else if (!ComposeUtil.isBlank(cls)) {
                                if (blockInner) {
                                    bClasses.add(cls);
                                } else if (clickable) {
                                    cClasses.add(cls);
                                } else {
                                    nClasses.add(cls);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) { }
    }
}
