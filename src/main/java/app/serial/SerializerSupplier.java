/*
 * Function0 whose result is chosen by a fixed index into its owner descriptor. Index 0 gives the
 * provider's child serializers, or a shared empty array. Index 1 gives a descriptor array built
 * from type parameters. Any other index gives a hash code computed from the owner and its type
 * parameter descriptors.
 */
package app.serial;

import java.util.ArrayList;

import app.descriptor.TypeDescriptor;
import kotlinx.serialization.KSerializer;

import kotlin.jvm.functions.Function0;

public final class SerializerSupplier implements Function0 {
    public final int index;
    public final GeneratedTypeDescriptor owner;

    public SerializerSupplier(GeneratedTypeDescriptor owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ChildSerializersProvider serializer = this.owner.serializerProvider;
                KSerializer[] childSerializers = serializer == null ? null : serializer.childSerializers();
                return childSerializers == null ? ItemHelper.EMPTY_SERIALIZERS : childSerializers;
            case 1:
                ChildSerializersProvider serializer2 = this.owner.serializerProvider;
                // With a provider present this is always an empty list; with no provider, null is
                // passed on.
                ArrayList typeParameters = serializer2 == null ? null : new ArrayList(0);
                return ItemHelper.toDescriptorArray(typeParameters);
            default:
                GeneratedTypeDescriptor descriptor = this.owner;
                return ItemHelper.hashCodeOf(descriptor, (TypeDescriptor[]) descriptor.typeParameterDescriptors.getValue());
        }
    }
}
