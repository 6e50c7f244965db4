package ar.com.zalnenor.services.callejero.dto;

/**
 * Stand-in for the callejero service's dto.Partido, which belongs to a Provincia.
 */
public class Partido extends BaseEntity {

	private final Provincia provincia;

	public Partido(Integer id, Provincia provincia) {
		super(id);
		this.provincia = provincia;
	}

	public Provincia getProvincia() {
		return provincia;
	}
}
