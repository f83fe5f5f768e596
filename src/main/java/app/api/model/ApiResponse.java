package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply envelope of the identity-verification server. The result code travels as "message"
 * ("IDG-00000000" is success) and the payload as "object"; readers parse it with a TypeToken so
 * that data holds the concrete payload type.
 */
public class ApiResponse<T> {
    @SerializedName("message")
    public String code;

    @SerializedName("statusCode")
    public String statusCode;

    @SerializedName("status")
    public String status;

    @SerializedName("messages")
    public List<String> messages;

    @SerializedName("server_version")
    public String serverVersion;

    @SerializedName("object")
    public T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return code;
    }

    public T getData() {
        return data;
    }

    public T getObject() {
        return data;
    }

    public List<String> getMessages() {
        return messages;
    }
}
