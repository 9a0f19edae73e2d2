/*
 * Holds a sesion string and a json string; the no-argument constructor starts both as empty
 * strings, while the two-argument one stores exactly what it is given.
 */
package vn.valbetia.servicehour.presentation.features.settings.models;

public class StackDataPrint {

    public String getJson() {
        return json;
    }

    public String getSesion() {
        return sesion;
    }

    String json;

    /**
     * A null argument is ignored and the earlier value stays in place, both here and in setSesion.
     */
    public void setJson(String json) {
        if (json != null) {
            this.json = json;
        }
    }

    public void setSesion(String sesion) {
        if (sesion != null) {
            this.sesion = sesion;
        }
    }

    String sesion;

    public StackDataPrint(String sesion, String json) {
        this.sesion = sesion;
        this.json = json;
    }

    public StackDataPrint() {
        json = "";
        sesion = "";
    }
}
