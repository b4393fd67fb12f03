// Stands in for RxHttp's ParameterizedTypeImpl.get (not served), under the name its callers use:
// TypeFactory.create(Raw, {A, B}) is the type Raw<A<B>>.
package typeutils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class RefreshTask {
    public static final class TypeFactory {
        public static Type create(Type raw, Type[] args) {
            Type inner = args[args.length - 1];
            for (int i = args.length - 2; i >= 0; i--) {
                inner = TypeToken.getParameterized(args[i], inner).getType();
            }
            return TypeToken.getParameterized(raw, inner).getType();
        }
    }
}
