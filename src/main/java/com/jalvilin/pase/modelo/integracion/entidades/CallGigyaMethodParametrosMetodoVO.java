/*
 * Names a Gigya method to call and passes its parameters as one string, on top of the shared
 * ParametrosMetodoVO fields. Only the method name is constrained to be non-blank; gigyaParams may
 * be null or empty.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlank;

public class CallGigyaMethodParametrosMetodoVO extends ParametrosMetodoVO {

    @NotBlank(propertyLabel="gigyaMethod")
    private String gigyaMethod;
    private String gigyaParams;
    
    public CallGigyaMethodParametrosMetodoVO() {
        super();

    }

    public String getGigyaMethod() {
        return gigyaMethod;
    }

    public void setGigyaMethod(String gigyaMethod) {
        this.gigyaMethod = gigyaMethod;
    }

    /**
     * Setteo los parametros que se deseen ejecutar contra el método de Gigya para el usuario
     * seleccionado.
     * @param gigyaParams
     */
    public void setGigyaParams(String gigyaParams) {
        this.gigyaParams = gigyaParams;
    }

    public String getGigyaParams() {
        return this.gigyaParams;
    }
    
    
    @Override
    public String toString() {
        // Both values print unmasked, so whatever the parameter string contains appears in full.
        return "{" + super.toString() + ", gigyaMethod: " + gigyaMethod + ", gigyaParams: " + gigyaParams + "}";
    }
    
    
}
