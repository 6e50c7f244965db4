package ar.com.zalnenor.services.callejero.dto;

/**
 * Stand-in for the callejero service's dto.Localidad, which belongs to a Partido.
 */
public class Localidad extends BaseEntity {

	private final Partido partido;

	public Localidad(Integer id, Partido partido) {
		super(id);
		this.partido = partido;
	}

	public Partido getPartido() {
		return partido;
	}
}
