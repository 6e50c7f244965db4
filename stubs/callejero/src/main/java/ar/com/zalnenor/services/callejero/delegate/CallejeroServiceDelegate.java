package ar.com.zalnenor.services.callejero.delegate;

import ar.com.zalnenor.services.callejero.dto.Barrio;
import ar.com.zalnenor.services.callejero.dto.Localidad;
import ar.com.zalnenor.services.callejero.dto.Pais;
import ar.com.zalnenor.services.callejero.dto.Partido;
import ar.com.zalnenor.services.callejero.dto.Provincia;

/**
 * Stand-in for the callejero (street directory) service's delegate: looks places up by id; each
 * lookup gives null for an unknown id.
 */
public interface CallejeroServiceDelegate {

	boolean isRunning();

	Pais getPaisById(Integer id);

	Provincia getProvinciaById(Integer id);

	Partido getPartidoById(Integer id);

	Localidad getLocalidadById(Integer id);

	Barrio getBarrioById(Integer id);
}
