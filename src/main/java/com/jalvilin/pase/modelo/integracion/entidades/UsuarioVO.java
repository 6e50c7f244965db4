/*
 * Carries one user's profile between callers and an external identity service. Each field tagged
 * @AtributoGigya is bound to one or more external attribute names, and the Bean Validation
 * constraints are split into groups. Which checks run depends on the groups the validator is
 * called with: the nested marker interfaces at the end of the class, plus groups declared by
 * RegistrarParametrosMetodoVO, RegistrarSocialParametrosMetodoVO and ModificarParametrosMetodoVO.
 * Nothing in the class validates itself or converts between fields, so callers must fill and keep
 * in step related fields such as the birth date parts.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.jalvilin.pase.modelo.integracion.anotaciones.AtributoGigya;
import com.jalvilin.pase.modelo.integracion.enumerados.GeneroUsuarioAbreviaturaGigyaEnum;
import com.jalvilin.pase.modelo.integracion.enumerados.TipoDocumentoEnum;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.CustomSizeValidateIfNotEmpty;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.DireccionCallejero;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.EnumValueValidateIfNotEmpty;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.FechaNacimientoValidateIfNotBlank;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.InternetEmail;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlankValidateIfNotNull;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlankValidateIfNotNullOrNotEmpty;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NumeroDocumento;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NumeroDocumentoNotEmptyIfTipoDocumentoNotEmpty;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.PalabraClaveValidateIfNotEmpty;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.TipoDocumentoNotEmptyIfNumeroDocumentoNotEmpty;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Null;
import javax.validation.constraints.Size;
import javax.xml.bind.annotation.XmlTransient;

import org.hibernate.validator.constraints.NotBlank;

/**
 * The three class-level rules read tipoDocumento and numeroDocumento together, which a single
 * field constraint cannot do. The two *NotEmptyIf* rules make each of the pair require the other.
 * The same six groups are listed on each rule, so adding a flow means updating all three lists.
 */
@NumeroDocumento(groups = {UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class,
    						  UsuarioVO.Modificacion.class, ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class,
    						  //VALIDACION EXPLICITA PARA REGISTRACION SOCIAL.
    						  UsuarioVO.RegistracionSocial.class, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class})
@NumeroDocumentoNotEmptyIfTipoDocumentoNotEmpty(groups = {UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class,
    													  UsuarioVO.Modificacion.class, ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class,
    													  //VALIDACION EXPLICITA PARA REGISTRACION SOCIAL.
    													  UsuarioVO.RegistracionSocial.class, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class})
@TipoDocumentoNotEmptyIfNumeroDocumentoNotEmpty(groups = {UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class,
    													  UsuarioVO.Modificacion.class, ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class,
														   //VALIDACION EXPLICITA PARA REGISTRACION SOCIAL.
    													  UsuarioVO.RegistracionSocial.class, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class})
@JsonTypeName("usuario")
public class UsuarioVO implements Serializable {
	private static final long serialVersionUID = 1L;

	// Bound to either of two external names. The constraints apply only under Modificacion, not
	// under ModificacionSinTokenNiUid, so only that flow demands a uid. There it must be non-blank
	// and numeric, with at most 9 integer digits and no fraction: "123456789" passes, while
	// "1234567890" and "12.5" fail.
	@AtributoGigya(nombre = {"providerUID", "UID"})
	@Digits(integer = 9, fraction = 0, groups = Modificacion.class)
	@NotBlank(groups = Modificacion.class)
	private String uid;
	
	// Under @Size a null name passes, so only a present value is limited to 50 characters. The
	// propertyLabel value is passed to the custom constraint unchanged.
	@AtributoGigya(nombre = "firstName")
	@NotBlankValidateIfNotNullOrNotEmpty(propertyLabel = "nombre", 
					groups = {
							  UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class,
							  UsuarioVO.Modificacion.class, ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class, 
					          //VALIDACION EXPLICITA PARA REGISTRACION SOCIAL.
							  UsuarioVO.RegistracionSocial.class, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class
							 })
	@Size(max=50, groups = {
							 UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class,
			                 UsuarioVO.Modificacion.class, ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class,
			                  //VALIDACION EXPLICITA PARA REGISTRACION SOCIAL.
			                 UsuarioVO.RegistracionSocial.class, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class
	                       })
	private String nombre;
	
	// Same rules and groups as nombre, with its own label; keep both lists in step when a flow is
	// added.
	@AtributoGigya(nombre = "lastName")
	@NotBlankValidateIfNotNullOrNotEmpty(propertyLabel = "apellido",
			                             groups = {
			                                        UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class,
			 				                        UsuarioVO.Modificacion.class, ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class,
			 				                         //VALIDACION EXPLICITA PARA REGISTRACION SOCIAL.
			 				                        UsuarioVO.RegistracionSocial.class, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class
			                                  })
	@Size(max=50, groups = {
							 UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class,
							 UsuarioVO.Modificacion.class, ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class,
							  //VALIDACION EXPLICITA PARA REGISTRACION SOCIAL.
 				              UsuarioVO.RegistracionSocial.class, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class 
			               })
	private String apellido;
	
	// Required and limited to 218 characters in both registration flows and in
	// RegistracionFirstStep. The @Null rule makes any non-null value fail in the modification
	// groups, including an empty string, so update callers must leave email unset.
	// RegistracionFirstStep appears only on this field, so validating with that group checks email
	// alone.
	@AtributoGigya(nombre = "email")
	@InternetEmail(groups = {//VALIDACION EXPLICITA PARA REGISTRACION SOCIAL.
			                  UsuarioVO.RegistracionSocial.class, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class,
			                  //VALIDACION EXPLICITA PARA REGISTRACION NORMAL.
			                  UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class,
			                  //PARA VALIDACION MANUAL O EXPLICITA
			                  UsuarioVO.RegistracionFirstStep.class})
	@com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlank(propertyLabel = "e-mail",
	          groups = {
	        		  	UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class, 
	          		    //VALIDACION EXPLICITA PARA REGISTRACION SOCIAL.
	        		    UsuarioVO.RegistracionSocial.class, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class,
	          			//VALIDACION EXPLICITA PARA EL PRIMER PASO DE LA REGISTRACION.
	          			UsuarioVO.RegistracionFirstStep.class
	                  })
	@Null(groups = {
			        //EN LA MODIFICACION NO DEBE PERMITIRSE EL CAMBIO DE EMAIL.
			        UsuarioVO.Modificacion.class, ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class
			      })
	@Size(max=218, groups = {
							  UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class,
			                  //VALIDACION EXPLICITA PARA REGISTRACION SOCIAL.
			                  UsuarioVO.RegistracionSocial.class, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class,
			                  UsuarioVO.RegistracionFirstStep.class
			                })
	private String email;
	
	// A non-empty value is checked against the constants of GeneroUsuarioAbreviaturaGigyaEnum. The
	// check is named for empty input, so the field may be left out in every listed group.
	@AtributoGigya(nombre = "gender")
	@EnumValueValidateIfNotEmpty(enumClass = GeneroUsuarioAbreviaturaGigyaEnum.class, 
			                     groups = {
					                        UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class,
					                        UsuarioVO.Modificacion.class, ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class,
					                         //VALIDACION EXPLICITA PARA REGISTRACION SOCIAL.
					                        UsuarioVO.RegistracionSocial.class, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class
					                      }) 
	private String genero;

	// No constraint in any group, so any string is accepted and bound to the external name as
	// given.
	@AtributoGigya(nombre = "photoURL")
	private String fotoURL;

	// Required only in normal registration. Social registration and modification run just the
	// format check, which by its name applies only to non-empty input, so those flows may omit the
	// password. The label holds an escaped n with tilde.
	@com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlank(propertyLabel = "contrase\u00f1a",
	          groups = {
	        		  	UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class
	                  })
	@PalabraClaveValidateIfNotEmpty(groups = {
	        								  //VALIDACION EXPLICITA PARA REGISTRACION NORMAL.
	        								  UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class,
	        								  //VALIDACION EXPLICITA PARA REGISTRACION SOCIAL.
	        								  UsuarioVO.RegistracionSocial.class, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class,
	        								  //VALIDACION EXPLICITA PARA LA MODIFICACION.
	        								  UsuarioVO.Modificacion.class, ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class
	                                       })
	private String palabraClave;
	
	// Bound without constraints, like fotoURL; the class does not derive one from the other.
	@AtributoGigya(nombre = "thumbnailURL")
	private String thumbnailURL;
	
	//ATRIBUTOS GIGYA DE LA FECHA DE NACIMIENTO -->
	@JsonIgnore
	@XmlTransient	
	@AtributoGigya(nombre = "birthDay")
	private String diaNacimiento;
	// The three birth date parts are hidden from JSON and XML by @JsonIgnore and @XmlTransient, so
	// only code reading the external bindings sees them. No code here splits fechaNacimiento into
	// these parts or joins them back; the setters are independent.
	@JsonIgnore
	@XmlTransient	
	@AtributoGigya(nombre = "birthYear")
	private String anioNacimiento;
	@JsonIgnore
	@XmlTransient	
	@AtributoGigya(nombre = "birthMonth")
	private String mesNacimiento;
	
	//En Gigya la fecha de nacimiento se maneja separada en los tres campos anteriores
	@FechaNacimientoValidateIfNotBlank(dateFormat = "yyyy-MM-dd HH:mm:ss.SSS", edadMaxima = 150,
			                           groups = {
					                              UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class,
					                              UsuarioVO.Modificacion.class, ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class,
					                               //VALIDACION EXPLICITA PARA REGISTRACION SOCIAL.
					                              UsuarioVO.RegistracionSocial.class, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class
					                            })
	private String fechaNacimiento;

	@AtributoGigya(nombre = "nickname")
	private String apodo;

	// These flat location fields are bound to external attributes but carry no constraints. They
	// are separate from the validated direccion object, and nothing copies values between the two.
	@AtributoGigya(nombre = "zip")
	private String codigoPostal;
	
	@AtributoGigya(nombre = "city")
	private String localidad;
	
	@AtributoGigya(nombre = "state")
	private String provincia;
	
	@AtributoGigya(nombre = "country")
	private String pais;
	
	//INFORMACION PROVISTA POR GIGYA
	@AtributoGigya(nombre = "loginProvider")
	private String proveedorDeLogin;
	// Both provider fields are unconstrained, so a value a client sends passes every group
	// unchecked.
	@AtributoGigya(nombre = "provider")
	private String proveedorDeIdentidad;
	
	// Neither field has a binding or a constraint, so both stay outside the external mapping and
	// every validation group.
	private String fechaCreacion;
	private Boolean tienePalabraClave;
	
	// @Valid has no groups, so DireccionVO's own constraints cascade with whichever groups the
	// outer call uses. A null direccion is skipped by @Valid. Only the no-argument constructor
	// creates a DireccionVO, so objects built with the other constructors have no address to
	// cascade into until setDireccion is called.
	@Valid
	@DireccionCallejero(servicioValidacionActivado=true, groups = {
		                                                           //VALIDACION EXPLICITA PARA REGISTRACION NORMAL.
		                                                           UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class,
		                                                           //VALIDACION EXPLICITA PARA REGISTRACION SOCIAL.
		                                                           UsuarioVO.RegistracionSocial.class, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class,
		                                                           //VALIDACION EXPLICITA PARA MODIFICACION.
		                                                           UsuarioVO.Modificacion.class, ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class
		                                                                      
		                                                         })
	private DireccionVO direccion;
	
	// The 20-character limit applies in every listed flow. The not-blank check applies only to
	// modification, and its name says it skips null, so an absent id passes there too.
	@NotBlankValidateIfNotNull(groups = {
			                              UsuarioVO.Modificacion.class, ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class
			                            })
	@Size(max=20, groups = {
							 UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class,
							  //VALIDACION EXPLICITA PARA REGISTRACION SOCIAL.
							 UsuarioVO.RegistracionSocial.class, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class,
							 UsuarioVO.Modificacion.class, ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class
			               })
	private String idCliente;
	
	// Accepted codes come from TipoDocumentoEnum. Whether type and number must appear
	// together is enforced by the class-level rules, not here.
	@EnumValueValidateIfNotEmpty(enumClass = TipoDocumentoEnum.class, 
			                     groups = {
					                        //VALIDACION EXPLICITA PARA REGISTRACION NORMAL.
                                            UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class,
                                            //VALIDACION EXPLICITA PARA REGISTRACION SOCIAL.
                                            UsuarioVO.RegistracionSocial.class, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class,
                                            //VALIDACION EXPLICITA PARA MODIFICACION.
                                            UsuarioVO.Modificacion.class, ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class
                                                                                                                          
					                      }) 
	private String tipoDocumento;
	

	// The length bounds 4 and 16 go to the custom constraint, which by its name skips empty
	// values. Whether a number needs a type is left to the class-level rules.
	@CustomSizeValidateIfNotEmpty(groups = {
			                                //VALIDACION EXPLICITA PARA REGISTRACION NORMAL.
                                           UsuarioVO.Registracion.class, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class,
                                           //VALIDACION EXPLICITA PARA REGISTRACION SOCIAL.
                                           UsuarioVO.RegistracionSocial.class, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class,
                                           //VALIDACION EXPLICITA PARA MODIFICACION.
                                           UsuarioVO.Modificacion.class, ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class
					                      },
			                          min=4, max=16)
	private String numeroDocumento;
	
	// The three hash fields have no binding and no constraint, so they never reach the external
	// attributes through @AtributoGigya and never block validation.
	private String hashActivacion;
	private String hashRecuperacionPassword;
	private String hashModificacionEmail;
	
	// A Boolean, so it can also be null when the external attribute is missing.
	@AtributoGigya(nombre = "isSiteUID")
	private Boolean siteUID;
	
	private String estado;
	
	// Starts as an empty HashMap so agregarAtributo works on a new object. Passing null to
	// setAtributoMap makes later agregarAtributo calls throw NullPointerException.
	private Map<String, String> atributoMap = new HashMap<String, String>();
	// Starts as an empty ArrayList so agregarValorAtributo and removerValorAtributo work at once.
	// After setValorAtributoList(null) both throw NullPointerException.
	private List<ValorAtributoVO> valorAtributoList = new ArrayList<ValorAtributoVO>();
	
	// Unlike the other constructors, this one creates an empty DireccionVO. The address cascade
	// therefore has an object to check, and callers can fill its fields without a null test.
	public UsuarioVO() {
		super();
		this.direccion = new DireccionVO();
	}
	
	// Leaves direccion null, so the address cascade is skipped until a DireccionVO is set.
	public UsuarioVO(String email) {
		super();
		this.email = email;
	}
	
	// Sets only email and password; direccion stays null as in the single-argument constructor.
	public UsuarioVO(String email, String palabraClave) {
		super();
		this.email = email;
		this.palabraClave = palabraClave;
	}
	
	// Fills the fields most registration rules read, but leaves direccion null.
	public UsuarioVO(String email, String palabraClave, String nombre, String apellido) {
		super();
		this.email = email;
		this.palabraClave = palabraClave;
		this.nombre = nombre;
		this.apellido = apellido;
	}
	
	// Adds gender and photo URL to the previous constructor; a gender value still has to pass the
	// enum check when validated.
	public UsuarioVO(String email, String palabraClave, String nombre,	String apellido, String genero, String fotoURL) {
		super();
		this.email = email;
		this.palabraClave = palabraClave;
		this.nombre = nombre;
		this.apellido = apellido;
		this.genero = genero;
		this.fotoURL = fotoURL;
	}
	
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getApellido() {
		return apellido;
	}
	public void setApellido(String apellido) {
		this.apellido = apellido;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getGenero() {
		return genero;
	}
	public void setGenero(String genero) {
		this.genero = genero;
	}
	public String getFotoURL() {
		return fotoURL;
	}
	public void setFotoURL(String fotoURL) {
		this.fotoURL = fotoURL;
	}
	public void setPalabraClave(String palabraClave) {
		this.palabraClave = palabraClave;
	}
	public String getPalabraClave() {
		return palabraClave;
	}
	public void setThumbnailURL(String thumbnailURL) {
		this.thumbnailURL = thumbnailURL;
	}
	public String getThumbnailURL() {
		return thumbnailURL;
	}
	public String getFechaNacimiento() {
		return fechaNacimiento;
	}
	public void setFechaNacimiento(String fechaNacimiento) {
		this.fechaNacimiento = fechaNacimiento;
	}
	public String getDiaNacimiento() {
		return diaNacimiento;
	}
	public void setDiaNacimiento(String diaNacimiento) {
		this.diaNacimiento = diaNacimiento;
	}
	public String getMesNacimiento() {
		return mesNacimiento;
	}
	public void setMesNacimiento(String mesNacimiento) {
		this.mesNacimiento = mesNacimiento;
	}
	public String getAnioNacimiento() {
		return anioNacimiento;
	}
	public void setAnioNacimiento(String anioNacimiento) {
		this.anioNacimiento = anioNacimiento;
	}
	public void setApodo(String apodo) {
		this.apodo = apodo;
	}
	public String getApodo() {
		return apodo;
	}
	public void setPais(String pais) {
		this.pais = pais;
	}
	public String getPais() {
		return pais;
	}
	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}
	public String getProvincia() {
		return provincia;
	}
	public void setLocalidad(String localidad) {
		this.localidad = localidad;
	}
	public String getLocalidad() {
		return localidad;
	}
	public String getCodigoPostal() {
		return codigoPostal;
	}
	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}
	public void setEstado(String estado) {
		this.estado = estado;
	}
	public String getEstado() {
		return estado;
	}
	// Keeps the caller's map as given, so later changes through either reference are seen by both.
	public void setAtributoMap(Map<String, String> atributoMap) {
		this.atributoMap = atributoMap;
	}
	public Map<String, String> getAtributoMap() {
		return atributoMap;
	}
	// Uses Map.put, so a duplicate key replaces the earlier value: adding ("a","1") then ("a","2")
	// leaves just "a" mapped to "2".
	public void agregarAtributo(String clave, String valor){
		this.atributoMap.put(clave, valor);
	}
	// Keeps the caller's list as given rather than copying it, so both sides share later additions
	// and removals.
	public void setValorAtributoList(List<ValorAtributoVO> valorAtributoList) {
		this.valorAtributoList = valorAtributoList;
	}
	public List<ValorAtributoVO> getValorAtributoList() {
		return valorAtributoList;
	}
	// Duplicates are allowed; the same element added twice appears twice.
	public void agregarValorAtributo(ValorAtributoVO vo){
		this.valorAtributoList.add(vo);
	}
	// List.remove(Object) removes only the first element equal to vo. An element that is not in
	// the list leaves it unchanged, with no error.
	public void removerValorAtributo(ValorAtributoVO vo){
		this.valorAtributoList.remove(vo);
	}
	public void setProveedorDeIdentidad(String proveedorDeIdentidad) {
		this.proveedorDeIdentidad = proveedorDeIdentidad;
	}
	public String getProveedorDeIdentidad() {
		return proveedorDeIdentidad;
	}
	public DireccionVO getDireccion() {
		return direccion;
	}
	// Accepts null, which turns off the cascaded address checks because @Valid skips null.
	public void setDireccion(DireccionVO direccion) {
		this.direccion = direccion;
	}
	public Boolean getTienePalabraClave() {
		return tienePalabraClave;
	}
	public void setTienePalabraClave(Boolean tienePalabraClave) {
		this.tienePalabraClave = tienePalabraClave;
	}
	public String getFechaCreacion() {
		return fechaCreacion;
	}
	public void setFechaCreacion(String fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}
	public String getHashActivacion() {
		return hashActivacion;
	}
	public void setHashActivacion(String hashActivacion) {
		this.hashActivacion = hashActivacion;
	}
	public String getHashRecuperacionPassword() {
		return hashRecuperacionPassword;
	}
	public void setHashRecuperacionPassword(String hashRecuperacionPassword) {
		this.hashRecuperacionPassword = hashRecuperacionPassword;
	}
	public String getHashModificacionEmail() {
		return hashModificacionEmail;
	}
	public void setHashModificacionEmail(String hashModificacionEmail) {
		this.hashModificacionEmail = hashModificacionEmail;
	}
	public String getProveedorDeLogin() {
		return proveedorDeLogin;
	}
	public void setProveedorDeLogin(String proveedorDeLogin) {
		this.proveedorDeLogin = proveedorDeLogin;
	}
	// Returns the Boolean as stored, so callers must handle null before unboxing.
	public Boolean getSiteUID() {
		return siteUID;
	}
	
	public void setSiteUID(Boolean siteUID) {
		this.siteUID = siteUID;
	}
	public String getIdCliente() {
		return idCliente;
	}
	
	public void setIdCliente(String idCliente) {
		this.idCliente = idCliente;
	}
	public String getTipoDocumento() {
		return tipoDocumento;
	}
	
	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}
	
	public String getNumeroDocumento() {
		return numeroDocumento;
	}
	
	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}
	@Override
	public String toString(){
		return "{email: "+email+" ...}";
	}

	// These empty interfaces are used only as validation group markers. RegistracionFirstStep is
	// referenced only by the email constraints, while the others each select a full set of field
	// and class rules.
	public static interface Registracion {}
	public static interface RegistracionFirstStep {}
	public static interface RegistracionSocial {}
	public static interface Modificacion {}
	
}
