/* Stand-in for the VTC SDK's request listener. */
package com.dorbetor.intecom.vtc.g;

public interface a {
    void onPostExecuteError(com.dorbetor.intecom.vtc.e.a keyType, String errorcode, String msg, String info, String reponseFullData);

    void onPostExecuteSuccess(com.dorbetor.intecom.vtc.e.a keyType, String response, String reponseFullData);
}
