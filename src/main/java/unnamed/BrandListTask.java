package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.soldanix.taxi.RegisterActivity;
import com.soldanix.taxi.RegisterActivity.SpinnerRow;

import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.WSRespuestaJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Calls the onResponse method upon receiving an asynchronous response from the server. <br><br>
 *  Updates the auto brand spinner once the list has been received.
 */
public class BrandListTask extends HttpRequest {		
		final RegisterActivity activity;
		boolean succeeded = false;
	
		public BrandListTask(RegisterActivity parent, Context context, Integer... codes) {
			super(context, codes);
			activity = parent;
		}
		
		@Override
		/**
		 * Receives the server response in form of a JSONObject and executes the 
		 * application specific callback upon completion.
		 * @param payload Payload containing all response data about the request.
		 */
		public void onResponse(WSRespuestaJson payload) {
			if (payload == null || payload.getCodigo() != 1) {
				//nothing to do
				return;
			}
			
			JSONObject model;
			JSONArray jsonArray;
			try {
				jsonArray = payload.getContenido().getJSONArray("lista");
			
				List<SpinnerRow> spinnerItems = new ArrayList<SpinnerRow>();
				
				SpinnerRow row;
				for (int i = 0; i < jsonArray.length(); i++) {
					row = new SpinnerRow(activity);
					
					model = jsonArray.getJSONObject(i);
					row.text = model.getString("Nombre");
					row.value = model.getString("Id");
					
					spinnerItems.add(row);
				}
	
				ArrayAdapter<SpinnerRow> adapter = new ArrayAdapter<SpinnerRow>(activity, android.R.layout.simple_spinner_item, spinnerItems);
	
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				RegisterActivity.getBrandSpinner(activity).setAdapter(adapter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
