/*
 * Loads application settings once, when the class initialises, into an eagerly created shared
 * instance, preferring config.properties on the classpath and falling back to
 * config-default.properties. The file is read only in the constructor, so later changes to it are
 * not seen.
 */
package com.jalvilin.pase.modelo.integracion.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Propiedades {

	private static final Logger logger = LoggerFactory.getLogger(Propiedades.class);
	private static final Propiedades instance = new Propiedades();
	private static final String ARCHIVO_PROPIEDADES_EXTERNO = "config.properties";
	private static final String ARCHIVO_PROPIEDADES_POR_DEFECTO = "config-default.properties";
	private static final String HABILITAR_VALIDACION_CALLEJERO = "habilitarValidacionCallejero";
	private Properties props = new Properties();

	public static Propiedades getInstance() {
		return instance;
	}

	private Propiedades() {
		InputStream propiedadInputStream = null;
		// The external file fully replaces the default one rather than overriding keys in it; only
		// one file is ever loaded.
		propiedadInputStream = getClass().getClassLoader().getResourceAsStream(ARCHIVO_PROPIEDADES_EXTERNO);
		if(propiedadInputStream==null){
			logger.info("Usando propiedades por defecto");
			propiedadInputStream = getClass().getClassLoader().getResourceAsStream(ARCHIVO_PROPIEDADES_POR_DEFECTO);
		}
		try {
			// If neither resource exists the stream is null, so load throws; the error is logged
			// and props stays empty.
			props.load(propiedadInputStream);
		} catch (Exception e) {
			logger.error("Se ha producido un error al cargar las propeiedades", e);
		} finally {
			// Closing in finally releases the stream whether or not loading succeeded.
			if (propiedadInputStream != null) {
				try {
					propiedadInputStream.close();
				} catch (IOException e) {
					logger.error("Se ha producido un error al cerrar las propiedades", e);
				}
			}
		}
	}

	public Boolean getHabilitarValidacionCallejero() {
		// parseBoolean yields true only for the text true in any letter case; a missing key or any
		// other value gives false.
		return Boolean.parseBoolean(props.getProperty(HABILITAR_VALIDACION_CALLEJERO));
	}

}
