package ar.com.zalnenor.services.callejero.dto;

/**
 * Stand-in for the callejero service's dto.Barrio, which belongs to a Localidad.
 */
public class Barrio extends BaseEntity {

	private final Localidad localidad;

	public Barrio(Integer id, Localidad localidad) {
		super(id);
		this.localidad = localidad;
	}

	public Localidad getLocalidad() {
		return localidad;
	}
}
