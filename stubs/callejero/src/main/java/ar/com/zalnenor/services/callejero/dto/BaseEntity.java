package ar.com.zalnenor.services.callejero.dto;

/**
 * Stand-in for the callejero service's dto.BaseEntity: every place has an id.
 */
public abstract class BaseEntity {

	private final Integer id;

	protected BaseEntity(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}
}
