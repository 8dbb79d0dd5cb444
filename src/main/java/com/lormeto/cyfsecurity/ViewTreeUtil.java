/*
 * Returns every view under a root, the root included, in breadth-first order. Each view taken from
 * the queue is recorded, and a ViewGroup's children are queued behind it. For example, a root with
 * children A and B, where A holds C, yields root, A, B, C.
 */
package com.lormeto.cyfsecurity;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;

public class ViewTreeUtil {
    public static ArrayList getAllViews(ViewGroup root){
        ArrayList<View> views = new ArrayList<>();
        LinkedList<View> queue = new LinkedList<>();
        queue.add(root);

        while (!queue.isEmpty()){
            View p = queue.remove();
            views.add(p);
            if(p instanceof ViewGroup){
                ViewGroup vg = (ViewGroup)p;
                for(int i = 0; i < vg.getChildCount(); i++){
                    queue.add(vg.getChildAt(i));
                }
            }
        }

        return views;
    }
}
