/*
 * Decides which impression outcomes apply to the nodes of a view tree. evaluate visits every node
 * recursively. For each node, outcomesFor pulls candidate rules from the RuleIndex (type index
 * with node.r(), id index with node.f, class index with the activity and fragment class, plus the
 * unkeyed rules), and matchRules tests each one. A matching rule may attach its outcome to another
 * node reached along the rule's path, so evaluating one node can add outcomes to others.
 * toDecisions then turns each node's outcome set into an ImpressionZoneResult through
 * ImpressionZoneFactory.
 */
package com.lanvotro.instrument.internal;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Matches targeting rules against survey nodes.
 */
public final class SurveyMatcher implements ConfigConsumer {

    private final ImpressionZoneFactory decisionFactory;
    private final SessionInfo sessionInfo;
    private final TextFinder attributeResolver;
    private final RuleIndex ruleIndex = new RuleIndex();

    public SurveyMatcher(ImpressionZoneFactory decisionFactory, SessionInfo sessionInfo, TextFinder attributeResolver) {
        this.decisionFactory = decisionFactory;
        this.sessionInfo = sessionInfo;
        this.attributeResolver = attributeResolver;
    }

    @NonNull
    private MultiMap<SurveyNode, RuleOutcome> outcomesFor(SurveyNode node) {
        // A set merges rules found under several keys, so each rule is tested once.
        Set<TargetingRule> rules = new HashSet<>();
        final String activityClass = sessionInfo.g();
        final String fragmentClass = sessionInfo.h();

        rules.addAll(ruleIndex.getByType(node.r()));
        rules.addAll(ruleIndex.getById(node.f));
        rules.addAll(ruleIndex.getByClass(activityClass));
        rules.addAll(ruleIndex.getByClass(fragmentClass));
        rules.addAll(ruleIndex.getUnkeyedRules());

        return matchRules(node, rules, activityClass, fragmentClass);
    }

    private MultiMap<SurveyNode, RuleOutcome> matchRules(SurveyNode landed, Set<TargetingRule> rules, String activityClass, String fragmentClass) {
        final MultiMap<SurveyNode, RuleOutcome> outcomes = new MultiMap<SurveyNode, RuleOutcome>();
        for (TargetingRule rule : rules) {
            final SurveyNode matched = matchRule(landed, rule, activityClass, fragmentClass);
            if (matched != null) {
                outcomes.a(matched, rule.a());
            }
        }
        // The landed node always gets an entry, with an EmptyImpressionAction when no rule
        // targeted it.
        if (!outcomes.a().contains(landed)) {
            outcomes.a(landed, new EmptyImpressionAction());
        }
        return outcomes;
    }

    private SurveyNode matchRule(SurveyNode landed, TargetingRule rule, String activityClass, String fragmentClass) {
        // Each non-empty rule field acts as a filter; an empty field lets every node pass that
        // check.
        if (!rule.d().isEmpty() && !rule.d().equals(landed.r())) {
            return null;
        }
        if (!rule.b().isEmpty() && !rule.b().equals(landed.f)) {
            return null;
        }
        // rule.c() is tested with contains on node.s(), not with equality.
        if (!rule.c().isEmpty() && !landed.s().contains(rule.c())) {
            return null;
        }
        // The screen check passes if either the activity class or the fragment class matches.
        if (!rule.f().isEmpty()
                && !rule.f().equals(activityClass)
                && !rule.f().equals(fragmentClass)) {
            return null;
        }
        // Match the rule's text against the node's resolved text
        if (!rule.e().isEmpty()) {
            // Passes 1 to the resolver when the rule has neither a type key nor an id key, and 5
            // otherwise.
            final int sourceFlags = rule.d().isEmpty() && rule.b().isEmpty()
                    ? 1
                    : 5;
            final String nodeText = attributeResolver.a(landed, sourceFlags);
            // A node with no resolved text never matches a text rule.
            if (nodeText.isEmpty() || !ComposeUtil.a(nodeText, rule.e())) {
                return null;
            }
        }
        SurveyNode landedNode = landed;
        // The path starts at the landed node: a negative step applies t() that many times, and a
        // non-negative step picks that index from v(). Example: [-2, 0] applies t() twice, then
        // takes element 0 of v(); an empty list yields null and no match.
        for (int pathIndex : rule.g()) {
            // A step that ran off the tree ends the match before the next step.
            if (landedNode == null) {
                return null;
            }
            if (pathIndex < 0) {
                final int nukes = Math.abs(pathIndex);
                for (int i = 0; i < nukes; i++) {
                    landedNode = landedNode.t();
                    if (landedNode == null) {
                        break;
                    }
                }
            } else {
                final List<SurveyNode> siblinngs = landedNode.v();
                if (siblinngs.size() > pathIndex) {
                    landedNode = siblinngs.get(pathIndex);
                } else {
                    landedNode = null;
                }
            }
        }
        return landedNode;
    }

    @Override
    public final void loadConfig(JsonUtils2 cfg) {
        for (TargetingRule rule : cfg.b()) {
            ruleIndex.add(rule);
        }
    }

    /**
     * Evaluate the entire view tree for matching targeting rules.
     *
     * @param root root of the view tree to evaluate
     * @return map of impacted nodes to their zones
     */
    public final Map<SurveyNode, ImpressionZoneResult> evaluate(SurveyNode root) {
        MultiMap<SurveyNode, RuleOutcome> allNodes = new MultiMap<>();
        collectTree(root, allNodes);
        return toDecisions(allNodes);
    }

    /**
     * Evaluate a single node against the keyed targeting rules.
     *
     * @param node the node to evaluate
     * @return map containing the node and its zones if matched
     */
    public final Map<SurveyNode, ImpressionZoneResult> evaluateNode(SurveyNode node) {
        MultiMap<SurveyNode, RuleOutcome> allNodes = new MultiMap<>();

        // A null node yields an empty map.
        if (node != null) {
            Set<TargetingRule> rules = new HashSet<>();
            String activityClass = sessionInfo.g();
            String fragmentClass = sessionInfo.h();
            // Unlike outcomesFor, this does not consult the unkeyed rules.
            rules.addAll(ruleIndex.getByType(node.r()));
            rules.addAll(ruleIndex.getById(node.f));
            rules.addAll(ruleIndex.getByClass(activityClass));
            rules.addAll(ruleIndex.getByClass(fragmentClass));

            allNodes.a(matchRules(node, rules, activityClass, fragmentClass));
        }

        return toDecisions(allNodes);
    }

    private Map<SurveyNode, ImpressionZoneResult> toDecisions(MultiMap<SurveyNode, RuleOutcome> surveyNodes) {
        Map<SurveyNode, ImpressionZoneResult> zones = new HashMap<>();
        for (SurveyNode node : surveyNodes.a()) {
            Set<RuleOutcome> tr = surveyNodes.a(node);
            zones.put(node, ImpressionZoneFactory.fromActions(tr));
        }
        return zones;
    }

    private void collectTree(SurveyNode node, MultiMap<SurveyNode, RuleOutcome> allNodes) {
        if (node == null) {
            return;
        }
        allNodes.a(outcomesFor(node));
        // Recursion descends into each child from v(), using one stack frame per tree level.
        for (SurveyNode child : node.v()) {
            collectTree(child, allNodes);
        }
    }
}
