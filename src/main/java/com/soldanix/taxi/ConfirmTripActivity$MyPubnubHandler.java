package com.soldanix.taxi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Created on the main thread in onCreate, so its messages are handled there, where Toast and
 * finish() can run.
 */
public class ConfirmTripActivity$MyPubnubHandler extends Handler {

    final ConfirmTripActivity activity;

    public ConfirmTripActivity$MyPubnubHandler(ConfirmTripActivity confirmtrip) {
        super();
        activity = confirmtrip;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        String mensaje = bundle.getString("mensaje");

        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(mensaje);

            // Si es el mismo mensaje que estoy esperando
            if (jsonObj.getString("UUID").equals(ConfirmTripActivity.getUuid(activity))) {
            	String estado = jsonObj.getString("Action");
                // Mensaje recibido, detener el timer
            	// Si el mensaje recibido es CANCEL
            	if (estado.equals("CANCEL")) {
            		// finish() here leaves responded false, so onDestroy will still send a
            		// rejection. Actions other than CANCEL and ASSIGNED are ignored.
            		activity.timer.cancel();
            		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.ClientCanceledMessage), Toast.LENGTH_LONG).show();
            		activity.finish();
            	}
                if (estado.equals("ASSIGNED")) {
                    activity.timer.cancel();
                    // Mostrar un mensaje al usuario y cerrar la actividad
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.ClientAssignedMessage), Toast.LENGTH_LONG).show();
                    activity.finish();
            	}
            }
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
        }
    }
}
