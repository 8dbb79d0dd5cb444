/*
 * Builds a log line by appending each argument to the text built from the message, each as " | "
 * followed by a short text form. Every DefaultLogger call uses this. Arguments are not
 * placeholders; they are added in order.
 */
package com.lanvotro.instrument.internal;

import androidx.compose.ui.node.LayoutNode;

public final class LogFormatter {
    public static String formatLogMessage(String message, Object... args) {
        StringBuilder sb = androidx.compose.material.j0_2.s(message);
        String paramText = "";
        // A null or empty argument array adds nothing, while arguments (null, 5) append " | null |
        // 5".
        if (args != null && args.length != 0) {
            StringBuilder argBuilder = new StringBuilder();
            for (Object arg : args) {
                argBuilder.append(" | ");
                String argStr;
                if (arg == null) {
                    argStr = "null";
                } else if (arg instanceof String) {
                    argStr = (String) arg;
                } else if (arg instanceof Number) {
                    argStr = arg.toString();
                } else {
                    // A layout node is shown by the last dot-separated segment of its measure
                    // policy's class name, cut at the first @ or $ (a.b.Outer$Inner gives Outer),
                    // then combined with @ and the node's hash code.
                    if (arg instanceof LayoutNode) {
                        String policyClassName = ((LayoutNode) arg).getMeasurePolicy().getClass().getName();
                        String[] policyClassNameParts = policyClassName.split("\\.");
                        String policyClassNameShort = policyClassNameParts[policyClassNameParts.length - 1].split("@|(\\$)")[0];
                        argStr = com.braze.jetpackcompose.contentcards.g_2.x(policyClassNameShort, "@").append(arg.hashCode()).toString();
                    } else if ((arg instanceof SemanticsNodeInfo) || (arg instanceof SurveyNode)) {
                        argStr = arg.toString();
                    } else {
                        argStr = arg.getClass().getSimpleName() + '@' + arg.hashCode();
                    }
                }
                argBuilder.append(argStr);
            }
            paramText = argBuilder.toString();
        }
        sb.append(paramText);
        return sb.toString();
    }
}
