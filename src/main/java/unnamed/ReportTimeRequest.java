/*
 * Handles the reply to a time report. On server code 1 it sets the service's last-report time to
 * now and rebuilds the status text, formatted as day/month then hours:minutes:seconds. Any other
 * reply leaves both unchanged.
 */
package unnamed;

import android.content.Context;

import com.soldanix.taxi.service.VETService;

import info.mivetro.taxi.utils.HttpRequest;
import info.mivetro.taxi.utils.WSRespuestaJson;

public class ReportTimeRequest extends HttpRequest {

	final VETService service;

	public ReportTimeRequest(VETService vetService, Context context, Integer ...params) {

		super(context, params);
		this.service = vetService;
	}

	@Override
	public void onResponse(WSRespuestaJson resp) {

		if(resp != null && resp.getCodigo() == 1)
		{
			VETService.getLastTime(this.service).setToNow();
			VETService.setLastReportText(this.service, "Último reporte: " + VETService.getLastTime(this.service).format("%d/%m %H:%M:%S"));
		}
	}
}
