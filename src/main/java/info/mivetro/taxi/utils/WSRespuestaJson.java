/*
 * Holds a web-service reply's Codigo, Mensaje and Contenido fields. Any that are missing, JSON
 * null or empty keep the defaults 0, "" and null.
 */
package info.mivetro.taxi.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class WSRespuestaJson {

	private int codigo 			= 0;
	private String mensaje 		= "";
	private JSONObject contenido 	= null;
	
	public WSRespuestaJson(JSONObject jsonResultado){
		try{
			// getInt also accepts a numeric string such as "12"; a non-numeric value throws, and
			// the catch leaves the later fields at their defaults.
			if(!jsonResultado.isNull("Codigo") && !jsonResultado.get("Codigo").equals("")){
				this.codigo = jsonResultado.getInt("Codigo");
			}
			if(!jsonResultado.isNull("Mensaje")){
				this.mensaje = jsonResultado.getString("Mensaje");			
			}
			if(!jsonResultado.isNull("Contenido") && !jsonResultado.get("Contenido").equals("")){
				// Contenido must be a JSON object; an array or a plain value throws and the field
				// stays null.
				this.contenido = jsonResultado.getJSONObject("Contenido");
			}
        }catch(JSONException e){
        	e.printStackTrace();
        }
		
	}
	
	public JSONObject getContenido(){
		return this.contenido;
	}
	
	public String getMensaje(){
		return this.mensaje;
	}
	
	public int getCodigo(){
		return this.codigo;
	}
	
	@Override
	public String toString(){
		String salida = "ID=";
		salida += this.getCodigo();
		salida += ";Mensaje=";
		salida += this.getMensaje();
    	salida += ";Contenido=";
    	salida += this.getContenido();
		return salida;
	}
	
	
	
}
