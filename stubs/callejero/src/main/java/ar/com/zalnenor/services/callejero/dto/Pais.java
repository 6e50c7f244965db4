package ar.com.zalnenor.services.callejero.dto;

/**
 * Stand-in for the callejero service's dto.Pais.
 */
public class Pais extends BaseEntity {

	public Pais(Integer id) {
		super(id);
	}
}
