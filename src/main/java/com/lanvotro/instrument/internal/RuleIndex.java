/*
 * Buckets targeting rules by their type, id and activity keys so that a lookup fetches only the
 * rules that share a key with a node or screen. A rule with several non-empty keys lands in every
 * matching bucket, so callers that merge lookups, such as SurveyMatcher, must deduplicate.
 */
package com.lanvotro.instrument.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Targeting rules indexed by type, id and screen class name.
 * Rules with no keys are added to an unkeyed list that always runs.
 */
public final class RuleIndex {

    private final MultiMap<String, TargetingRule> byType = new MultiMap<>();
    private final MultiMap<String, TargetingRule> byId = new MultiMap<>();
    private final MultiMap<String, TargetingRule> byClass = new MultiMap<>();
    private final List<TargetingRule> unkeyed = new ArrayList<>();

    public final List<TargetingRule> getUnkeyedRules() {
        // Returns the live list itself, so callers see rules added later.
        return unkeyed;
    }

    public final Set<TargetingRule> getByType(String type) {
        return byType.a(type);
    }

    public final void add(TargetingRule rule) {
        String type = rule.d();
        String id = rule.b();
        String activity = rule.f();
        // All three keys must be non-null; an empty string means the rule places no constraint on
        // that key.
        if (!type.isEmpty()) {
            byType.a(type, rule);
        }
        if (!id.isEmpty()) {
            byId.a(id, rule);
        }
        if (!activity.isEmpty()) {
            byClass.a(activity, rule);
        }
        if (type.isEmpty() && id.isEmpty() && activity.isEmpty()) {
            unkeyed.add(rule);
        }
    }

    public final Set<TargetingRule> getById(String id) {
        return byId.a(id);
    }

    public final Set<TargetingRule> getByClass(String className) {
        return byClass.a(className);
    }
}
