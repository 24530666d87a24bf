/*
 * Shows an AlertDialog whose body is the dialog_signin layout. The hosting context must implement
 * Callback; onAttach stores it and onDestroy clears it.
 */
package com.norlabex.rabbit.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;

import com.norlabex.rabbit.R;

public class ViewDialogFragment extends DialogFragment {

    private Callback callback;

    public void show(FragmentManager supportFragmentManager) {
        // A fixed tag lets callers find this fragment through the manager with the same string.
        show(supportFragmentManager, "ViewDialogFragment");
    }

    public interface Callback {
        void onClick();
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public ViewDialogFragment() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        builder.setView(inflater.inflate(R.layout.dialog_signin,null));
        return builder.create();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Callback) {
            callback = (Callback) context;
        } else {
            // Attaching to a host that is not a Callback fails at once rather than later.
            throw new RuntimeException(context.toString() + " must implement Callback");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        callback = null;
    }
}
