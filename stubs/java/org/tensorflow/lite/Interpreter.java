// Stand-in for TensorFlow Lite's Interpreter (the real one runs the model in a native library
// built for Android, which cannot load on a desktop JVM). It checks its arguments as the real one
// does but cannot run the model: runForMultipleInputsOutputs leaves the output arrays as they are.
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.Map;

public final class Interpreter implements AutoCloseable {

    private ByteBuffer model;

    public Interpreter(ByteBuffer byteBuffer) {
        if (byteBuffer == null || (!(byteBuffer instanceof MappedByteBuffer)
                && (!byteBuffer.isDirect() || byteBuffer.order() != ByteOrder.nativeOrder()))) {
            throw new IllegalArgumentException("Model ByteBuffer should be either a MappedByteBuffer"
                    + " of the model file, or a direct ByteBuffer using ByteOrder.nativeOrder() which"
                    + " contains bytes of model content.");
        }
        this.model = byteBuffer;
    }

    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
        if (model == null) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
        if (inputs == null || inputs.length == 0) {
            throw new IllegalArgumentException("Input error: Inputs should not be null or empty.");
        }
        if (outputs == null || outputs.isEmpty()) {
            throw new IllegalArgumentException("Input error: Outputs should not be null or empty.");
        }
    }

    @Override
    public void close() {
        model = null;
    }
}
