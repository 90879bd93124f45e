// Stand-in for ML Kit's com.google.mlkit.common.model.RemoteModel: the base of the models that
// RemoteModelManager downloads; two models are the same model when they have the same type and name.
package com.google.mlkit.common.model;

public abstract class RemoteModel {

    private final String modelName;

    protected RemoteModel(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass()
                && modelName.equals(((RemoteModel) other).modelName);
    }

    @Override
    public int hashCode() {
        return getClass().hashCode() * 31 + modelName.hashCode();
    }
}
