/*
 * Empty marker interface: it declares no methods, so implementing types take on no obligations.
 */
package app.ekyc.portrait;

public interface EkycStep {
}
