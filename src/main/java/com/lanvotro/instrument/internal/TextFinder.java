/*
 * Searches a SurveyNode tree depth-first for the first non-empty text of a TextNode, visiting at
 * most maxDepth levels. For example, maxDepth 1 checks only the node itself, and finding nothing
 * gives "".
 */
package com.lanvotro.instrument.internal;

public final class TextFinder {

    public final String findText(SurveyNode node, int maxDepth) {
        if (maxDepth <= 0) {
            return "";
        }
        if (node instanceof DataSource.TextNode) {
            String text = ((DataSource.TextNode) node).getText();
            if (!ViewUtils.isNullOrEmpty(text)) {
                return text;
            }
        }
        for (SurveyNode child : node.getChildren()) {
            String childText = findText(child, maxDepth - 1);
            if (!ViewUtils.isNullOrEmpty(childText)) {
                return childText;
            }
        }
        return "";
    }
}
