package ar.com.zalnenor.services.callejero.delegate.impl;

import ar.com.zalnenor.services.callejero.delegate.CallejeroServiceDelegate;
import ar.com.zalnenor.services.callejero.dto.Barrio;
import ar.com.zalnenor.services.callejero.dto.Localidad;
import ar.com.zalnenor.services.callejero.dto.Pais;
import ar.com.zalnenor.services.callejero.dto.Partido;
import ar.com.zalnenor.services.callejero.dto.Provincia;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the callejero service's delegate: instead of calling the remote service it answers
 * from callejero.txt beside this class, one place a line ("nivel;id;id del nivel superior;nombre"),
 * each level after the one above it. It is running once that file has been read.
 */
public class CallejeroServiceDelegateImpl implements CallejeroServiceDelegate {

	private final Map<Integer, Pais> paises = new HashMap<Integer, Pais>();
	private final Map<Integer, Provincia> provincias = new HashMap<Integer, Provincia>();
	private final Map<Integer, Partido> partidos = new HashMap<Integer, Partido>();
	private final Map<Integer, Localidad> localidades = new HashMap<Integer, Localidad>();
	private final Map<Integer, Barrio> barrios = new HashMap<Integer, Barrio>();
	private boolean running;

	public CallejeroServiceDelegateImpl() {
		try (InputStream in = getClass().getResourceAsStream("callejero.txt")) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			for (String linea = reader.readLine(); linea != null; linea = reader.readLine()) {
				if (!linea.isBlank() && !linea.startsWith("#")) {
					agregar(linea.split(";"));
				}
			}
			running = true;
		} catch (Exception e) {
			running = false;
		}
	}

	private void agregar(String[] campos) {
		Integer id = Integer.valueOf(campos[1].trim());
		String nivel = campos[0].trim();
		Integer padre = "pais".equals(nivel) ? null : Integer.valueOf(campos[2].trim());
		switch (nivel) {
		case "pais":
			paises.put(id, new Pais(id));
			break;
		case "provincia":
			provincias.put(id, new Provincia(id, paises.get(padre)));
			break;
		case "partido":
			partidos.put(id, new Partido(id, provincias.get(padre)));
			break;
		case "localidad":
			localidades.put(id, new Localidad(id, partidos.get(padre)));
			break;
		case "barrio":
			barrios.put(id, new Barrio(id, localidades.get(padre)));
			break;
		default:
			throw new IllegalArgumentException("Nivel desconocido: " + nivel);
		}
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public Pais getPaisById(Integer id) {
		return paises.get(id);
	}

	@Override
	public Provincia getProvinciaById(Integer id) {
		return provincias.get(id);
	}

	@Override
	public Partido getPartidoById(Integer id) {
		return partidos.get(id);
	}

	@Override
	public Localidad getLocalidadById(Integer id) {
		return localidades.get(id);
	}

	@Override
	public Barrio getBarrioById(Integer id) {
		return barrios.get(id);
	}
}
