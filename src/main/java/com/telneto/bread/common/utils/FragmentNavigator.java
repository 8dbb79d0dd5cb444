/*
 * Swaps or adds fragments in a container, by default R.id.content_frame, tagging each one with its
 * simple class name and, when asked, adding the transaction to the back stack under that same
 * name. The static path works on content_frame only and returns without committing when the given
 * fragment equals what C returns for that id. The instance overloads build a FragmentTransaction
 * with replace or add, and only replace offers commitAllowingStateLoss. Overloads that take a
 * Bundle set it as the fragment's arguments first and then delegate.
 */
package com.telneto.bread.common.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telneto.bread.R;

import javax.inject.Inject;

public class FragmentNavigator {

    @Inject
    public FragmentNavigator() {}

    /**
     * The arguments are set even when replaceFragment then returns early because the fragment
     * already matches.
     */
    public static void replaceWithArguments(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        replaceFragment(fragmentManager, fragment, false);
    }

    /**
     * Unlike the instance overloads, this path returns without committing when the fragment equals
     * what C returns, so repeating a call with the same instance does nothing.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, boolean addToBackStack) {
        Fragment oldFragment = fragmentManager.C(R.id.content_frame);
        if (fragment.equals(oldFragment)) {
            return;
        }
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        // The tag is the simple class name, so two fragments of one class share a tag.
        transaction.e(R.id.content_frame, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            // Adds the transaction to the back stack under the fragment's class name
            String name = fragment.getClass().getSimpleName();
            // The check runs before i and k are set, so a refused transaction is never committed.
            if (!transaction.j) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.i = true;
            transaction.k = name;
        }
        transaction.c();
    }

    /** Shows the fragment in place of what content_frame holds. */
    public static void showFragment(FragmentManager fragmentManager, Fragment fragment, boolean addToBackStack) {
        replaceFragment(fragmentManager, fragment, addToBackStack);
    }

    /**
     * Goes through the instance replace path, which has no same-fragment check.
     */
    public void showFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, boolean addToBackStack) {
        replaceFragment(fragmentManager, fragment, containerId, addToBackStack);
    }

    /**
     * The bundle is applied before content_frame is replaced, through the instance path rather
     * than the static one.
     */
    public void showFragment(FragmentManager fragmentManager, Fragment fragment, Bundle bundle, boolean addToBackStack) {
        fragment.setArguments(bundle);
        replaceFragment(fragmentManager, fragment, R.id.content_frame, addToBackStack);
    }

    public void showFragmentWithArgs(FragmentManager fragmentManager, Fragment fragment, Bundle bundle, boolean addToBackStack) {
        showFragment(fragmentManager, fragment, bundle, addToBackStack);
    }

    /**
     * allowStateLoss defaults to false, so this uses commit(), which throws IllegalStateException
     * once the activity has saved its state.
     */
    public void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, boolean addToBackStack) {
        replaceFragment(fragmentManager, fragment, containerId, addToBackStack, false);
    }

    /** allowStateLoss commits even after the activity saved its state. */
    public void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, boolean addToBackStack, boolean allowStateLoss) {
        String name = fragment.getClass().getSimpleName();
        // replace removes the fragments the container already holds before adding this one.
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment, name);
        if (addToBackStack) {
            // The back-stack name equals the tag, so popping by class name reaches this entry.
            transaction.addToBackStack(name);
        }
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /** Adds the fragment over what the container holds. */
    public void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, boolean addToBackStack) {
        String name = fragment.getClass().getSimpleName();
        // Always finished with commit(); adds have no state-loss variant.
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction().add(containerId, fragment, name);
        if (addToBackStack) {
            transaction.addToBackStack(name);
        }
        transaction.commit();
    }

    public void addFragment(FragmentManager fragmentManager, Fragment fragment, boolean addToBackStack) {
        addFragment(fragmentManager, fragment, R.id.content_frame, addToBackStack);
    }

    /**
     * Never adds to the back stack.
     */
    public void addFragment(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        addFragment(fragmentManager, fragment, bundle, false);
    }

    /**
     * Arguments are set before the transaction is built, and the target is always content_frame.
     */
    public void addFragment(FragmentManager fragmentManager, Fragment fragment, Bundle bundle, boolean addToBackStack) {
        fragment.setArguments(bundle);
        addFragment(fragmentManager, fragment, R.id.content_frame, addToBackStack);
    }

    public void addFragmentWithArguments(FragmentManager fragmentManager, Fragment fragment, Bundle bundle, boolean addToBackStack) {
        addFragment(fragmentManager, fragment, bundle, addToBackStack);
    }
}
