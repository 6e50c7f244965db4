package ar.com.zalnenor.services.callejero.dto;

/**
 * Stand-in for the callejero service's dto.Provincia, which belongs to a Pais.
 */
public class Provincia extends BaseEntity {

	private final Pais pais;

	public Provincia(Integer id, Pais pais) {
		super(id);
		this.pais = pais;
	}

	public Pais getPais() {
		return pais;
	}
}
