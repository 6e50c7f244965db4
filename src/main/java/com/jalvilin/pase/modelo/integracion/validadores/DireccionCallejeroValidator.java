/*
 * Checks that an address's five string ids, from country down to neighbourhood, form a consistent
 * chain. isValid first requires each id to be absent or positive, and every filled level to have
 * all levels above it filled. If the callejero check is enabled, it then looks up each given id
 * through the service delegate and confirms that each entity's parent is the entity supplied one
 * level up. Any failed step or exception yields false.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import ar.com.zalnenor.services.callejero.delegate.CallejeroServiceDelegate;
import ar.com.zalnenor.services.callejero.delegate.impl.CallejeroServiceDelegateImpl;
import ar.com.zalnenor.services.callejero.dto.Barrio;
import ar.com.zalnenor.services.callejero.dto.BaseEntity;
import ar.com.zalnenor.services.callejero.dto.Localidad;
import ar.com.zalnenor.services.callejero.dto.Pais;
import ar.com.zalnenor.services.callejero.dto.Partido;
import ar.com.zalnenor.services.callejero.dto.Provincia;

import com.jalvilin.pase.modelo.integracion.entidades.DireccionVO;
import com.jalvilin.pase.modelo.integracion.util.Propiedades;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.DireccionCallejero;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DireccionCallejeroValidator implements ConstraintValidator<DireccionCallejero, DireccionVO> {
	private static final Logger logger = LoggerFactory.getLogger(DireccionCallejeroValidator.class);

	/**
	 * Default delegate, which setCallejeroService can replace with another implementation.
	 */
	private CallejeroServiceDelegate callejeroService = new CallejeroServiceDelegateImpl();

	/**
	 * Read from Propiedades when the validator is created; setValidacionCallejeroHabilitada can
	 * override it afterwards.
	 */
	private boolean habilitarValidacion = Propiedades.getInstance().getHabilitarValidacionCallejero();

	/**
	 * @inheritDoc
	 */
	@Override
	public void initialize(DireccionCallejero constraintAnnotation) {
	}

	/**
	 * A null or non-numeric id also counts as acceptable here, because toInteger returns null for
	 * it; only zero and negative numbers are rejected.
	 */
	private boolean esPositivoOVacio(String value) {
		if ("".equals(value))
			return true;

		Integer id = toInteger(value);

		return id == null || id > 0;
	}

	/**
	 * Treats two entities as equal when they are the same reference, or when both are non-null
	 * with the same runtime class and the same id; a null id throws, and isValid's catch turns
	 * that into false.
	 */
	private static class EntityComparator {
		public static boolean equals(BaseEntity entityA, BaseEntity entityB) {
			if (entityA == entityB)
				return true;

			if (entityA == null || entityB == null)
				return false;

			if (!entityA.getClass().equals(entityB.getClass()))
				return false;

			if (entityA.getId().intValue() != entityB.getId().intValue())
				return false;

			return true;
		}
	}

	private Integer toInteger(String value) {
		try {
			Integer i = new Integer(value);
			return i;
		} catch (NumberFormatException ne) {
			return null;
		}
	}

	/**
	 * True for a null address or one whose five ids are all null; such addresses pass without any
	 * lookup.
	 */
	private boolean esNula(DireccionVO direccion) {
		if (direccion == null) {
			return true;
		} else if (direccion.getIdPais() == null && direccion.getIdProvincia() == null
				&& direccion.getIdPartido() == null && direccion.getIdLocalidad() == null
				&& direccion.getIdBarrio() == null) {
			return true;
		}
		return false;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public boolean isValid(DireccionVO direccion, ConstraintValidatorContext context) {
		if (esNula(direccion))
			return true;

		if (esPositivoOVacio(direccion.getIdPais()) && esPositivoOVacio(direccion.getIdProvincia())
				&& esPositivoOVacio(direccion.getIdPartido()) && esPositivoOVacio(direccion.getIdLocalidad())
				&& esPositivoOVacio(direccion.getIdBarrio())) {
			// From here on, an id that is null, empty or non-numeric is treated as absent.
			Integer idBarrio = toInteger(direccion.getIdBarrio());
			Integer idLocalidad = toInteger(direccion.getIdLocalidad());
			Integer idPartido = toInteger(direccion.getIdPartido());
			Integer idProvincia = toInteger(direccion.getIdProvincia());
			Integer idPais = toInteger(direccion.getIdPais());

			// Each given level needs every level above it: an address with idPartido "5" and no
			// idProvincia fails before any lookup.
			if (idPais == null
					&& (idBarrio != null || idLocalidad != null || idPartido != null || idProvincia != null)) 
				return false;
			
			if (idProvincia == null && (idBarrio != null || idLocalidad != null || idPartido != null)) 
				return false;
			
			if (idPartido == null && (idBarrio != null || idLocalidad != null))
				return  false;
			
			if (idLocalidad == null && idBarrio != null)
				return false;

			try {
				if (habilitarValidacion) {
					// With validation enabled, an unavailable service makes the address invalid
					// rather than skipping the check.
					if (!callejeroService.isRunning()) {
						logger.error("El servicio de callejeros no está disponible");
						return false;
					}

					Barrio barrio = null;
					
					if (idBarrio != null) {
						barrio = callejeroService.getBarrioById(idBarrio);
						
						if (barrio == null) {
							return false;
						}
					}

					Localidad localidad = null;
					
					if (idLocalidad != null) {
						localidad = callejeroService.getLocalidadById(idLocalidad);
						
						if (localidad == null) {
							return false;
						}
					}

					Partido partido = null;
					if (idPartido != null) {
						partido = callejeroService.getPartidoById(idPartido);
						
						if (partido == null) {
							return false;
						}
					}
					
					Provincia provincia = null;
					if (idProvincia != null) {
						provincia = callejeroService.getProvinciaById(idProvincia);
						
						if (provincia == null) {
							return false;
						}
					}

					Pais pais = null;
					if (idPais != null) {
						pais = callejeroService.getPaisById(idPais);
						
						if (pais == null) {
							return false;
						}
					}

					// Cada nivel debe pertenecer al nivel superior indicado
					if (barrio != null && !EntityComparator.equals(barrio.getLocalidad(), localidad)) {
						// Example: barrio 7, whose localidad has id 3, sent with idLocalidad "4"
						// returns here because the fetched localidad 4 differs by id.
						return false;
					}

					if (localidad != null && !EntityComparator.equals(localidad.getPartido(), partido)) {
						return false;
					}

					if (partido != null && !EntityComparator.equals(partido.getProvincia(), provincia)) {
						return false;
					}

					if (provincia != null && !EntityComparator.equals(provincia.getPais(), pais)) {
						return false;
					}

				}
				// Also reached when validation is disabled, so in that case only the id-format and
				// level-gap checks apply.
				return true;
			} catch (Exception e) {
				// Errors from the service calls are logged with the raw ids and reported as
				// invalid.
				String detalle = " idPpais: " + direccion.getIdPais() + " idProvincia: " + direccion.getIdProvincia() +
						" idPartido: " + direccion.getIdPartido() + " idLocalidad: " + direccion.getIdLocalidad() +
						" idBarrio: " + direccion.getIdBarrio();
				logger.error("Se produjo un error validando Dirección callejero: " + detalle + " error: " + e.getLocalizedMessage(), e);
				return false;
			}
		} 
		// Reached when any id is zero or negative, such as idProvincia "0".
		return false;
	}

	/**
	 * @param callejeroService
	 *            the callejeroService to set
	 */
	public void setCallejeroService(CallejeroServiceDelegate callejeroService) {
		this.callejeroService = callejeroService;
	}

	/**
	 * @param habilitarValidacion
	 *            the habilitarValidacion to set
	 */
	public void setValidacionCallejeroHabilitada(boolean habilitarValidacion) {
		this.habilitarValidacion = habilitarValidacion;
	}

	public CallejeroServiceDelegate getCallejeroService() {
		return callejeroService;
	}
}
