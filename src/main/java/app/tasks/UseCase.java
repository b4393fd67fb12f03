/*
 * Base for a camera use case that keeps two configurations. mUseCaseConfig is set by the subclass
 * or by setTargetRotation. mCurrentConfig is that config merged with optional overrides through
 * mergeConfigs. Subclasses supply createBuilder, which turns a merged option set into a builder,
 * and may override buildConfig. notifyListeners tells the listeners in mEventCallbacks about
 * activation or deactivation according to mState. getCamera and getCameraControl synchronize on
 * mLock.
 */
package app.tasks;

import android.util.ArrayMap;
import android.util.Size;

import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.a_2;
import androidx.camera.core.impl.c_2;
import androidx.camera.core.impl.g_2;
import androidx.camera.core.impl.h_2;
import androidx.camera.core.impl.i_2;
import androidx.camera.core.impl.l_2;

import app.bundles.MutableValueBundle;
import app.bundles.ValueBundle;
import app.camera.ViewFinder;
import app.checks.NullChecks;
import app.config.TargetOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class UseCase {
   /**
    * Being a set, it notifies a listener registered twice only once per call, and the notification
    * order is unspecified.
    */
   public final HashSet<UseCase.StateListener> mEventCallbacks = new HashSet<>();
   public final Object mLock = new Object();
   public l_2<?> mUseCaseConfig;
   public l_2<?> mCurrentConfig;
   /**
    * Initial state; notifyListeners calls listeners only for states whose ordinal is 0 or 1.
    */
   public int mState = 2;


   public UseCase(l_2<?> config) {
      new ArrayList<>();

      ArrayList<?> list = new ArrayList<>(0);
      ArrayList<?> l1 = new ArrayList<>(0);
      ArrayList<?> l2 = new ArrayList<>(0);
      ArrayList<?> l3 = new ArrayList<>(0);
      HashSet<?> set = new HashSet<Object>();
      h_2 h = h_2.n();
      ArrayList callbacks = new ArrayList<>();
      ArrayMap<String, Object> mp = new ArrayMap<>();
      ValueBundle bundle = new MutableValueBundle(mp);
      Object storageStrategy = c_2.e;
      ArrayList<Object> surfaces = new ArrayList<>(set);
      i_2 options = i_2.m(h);
      ValueBundle emptyBundle = ValueBundle.EMPTY;
      ArrayMap<String, Object> mp3 = new ArrayMap<>();
      Set<String> s = mp.keySet();
      Iterator<String> it1 = s.iterator();
      while (it1.hasNext()) {
         String key = it1.next();
         mp3.put(key, bundle.get(key));
      }
      Object emptyValue = ValueBundle.EMPTY;
      new c_2(surfaces, options, -1, callbacks);
      Collections.unmodifiableList(list);
      Collections.unmodifiableList(l1);
      Collections.unmodifiableList(l2);
      Collections.unmodifiableList(l3);
      // Both fields start as the same config object; setTargetRotation later replaces
      // mCurrentConfig with the result of mergeConfigs.
      this.mUseCaseConfig = config;
      this.mCurrentConfig = mUseCaseConfig;
   }

   public final CameraInternal getCamera() {
      synchronized(this.mLock) {
         return null;
      }
   }

   public abstract l_2.a_2<?, ?, ?> createBuilder(Config config2);

   public l_2<?> buildConfig(l_2.a_2<?, ?, ?> config) {
      return config.c();
   }

   /**
    * Builds the config in layers. It starts from a copy of config1 without its target name, or an
    * empty set when config1 is null. It then writes every option of mUseCaseConfig, then every
    * option of config except a target name. Each layer is written after the one before it.
    */
   public final l_2<?> mergeConfigs(l_2<?> config, l_2<?> config1) {
      h_2 h;
      if (config1 != null) {
         h = h_2.o(config1);
         a_2 nameOption = TargetOptions.OPTION_TARGET_NAME;
         h.l.remove(nameOption);
      } else {
         h = h_2.n();
      }

      Iterator<?> iterator = this.mUseCaseConfig.b().iterator();
      Config.a_2 option;

      while(iterator.hasNext()) {
         option = (Config.a_2)iterator.next();
         h.q(option, this.mUseCaseConfig.c(option), this.mUseCaseConfig.a(option));
      }

      if (config != null) {
         iterator = config.b().iterator();

         while(true) {
            while(iterator.hasNext()) {
               option = (Config.a_2)iterator.next();
               // Compares option ids, so the target name can come only from mUseCaseConfig and
               // never from config or config1.
               if (!option.b().equals(TargetOptions.OPTION_TARGET_NAME.a)) {
                  h.q(option, config.c(option), config.a(option));
               }
            }

            // When g_2.d and g_2.b are both present, g_2.b is dropped, so only one of the two
            // remains.
            if (h.l(g_2.d) && h.l(g_2.b)) {
               h.l.remove(g_2.b);
            }

            return buildConfig(createBuilder(h));
         }
      } else {
         if (h.l(g_2.d) && h.l(g_2.b)) {
            h.l.remove(g_2.b);
         }

         return this.buildConfig(createBuilder(h));
      }
   }

   public static interface StateListener {
      void onInactive();

      void onActive();

      void onUpdated();
   }

   public final CameraControlInternal getCameraControl() {
      synchronized(this.mLock) {
         return CameraControlInternal.a;
      }
   }

   public final String getCameraId() {
      CameraInternal camera = this.getCamera();
      // Fails with this use case's description when no camera is attached, before the id lookup.
      NullChecks.checkNotNull(camera, "No camera attached to use case: " + this);
      return camera.g().b();
   }

   public final String getName() {
      // The default passed to the config lookup is built from hashCode, for example
      // <UnknownUseCase-12345>.
      return mCurrentConfig.g(android.support.v4.media.a_2.q("<UnknownUseCase-").append(this.hashCode()).append(">").toString());
   }

   public final void notifyListeners() {
      Iterator iterator;
      // Ordinal 0 calls onActive and ordinal 1 calls onInactive on each listener. Any other state
      // notifies nobody, and onUpdated is never called from here.
      switch(TextFormatter.ordinal(this.mState)) {
         case 1:
            iterator = this.mEventCallbacks.iterator();

            while(iterator.hasNext()) {
               UseCase.StateListener stateListener = (UseCase.StateListener)iterator.next();
               stateListener.onInactive();
            }
            break;
         case 0:
            iterator = this.mEventCallbacks.iterator();

            while(iterator.hasNext()) {
               UseCase.StateListener stateListener = (UseCase.StateListener)iterator.next();
               stateListener.onActive();
            }
            break;
      }

   }

   public final boolean setTargetRotation(int rotation) {
      // -1 marks an unset rotation. The call does nothing and returns false only when a rotation
      // is already set and equals the requested one.
      int oldRotation = ((g_2)this.mCurrentConfig).k(-1);
      if (oldRotation != -1 && oldRotation == rotation) {
         return false;
      } else {
         // Rebuilds from mUseCaseConfig, not mCurrentConfig, so earlier merge overrides are not
         // carried into the stored config.
         l_2.a_2<?, ?, ?> builder = this.createBuilder(this.mUseCaseConfig);
         g_2 config2 = (g_2)builder.c();
         oldRotation = config2.k(-1);
         if (oldRotation == -1 || oldRotation != rotation) {
            ((g_2.a_2)builder).d(rotation);
         }
         // On a quarter turn the stored resolution is swapped: degree values 0 and 90 differ by
         // 90, so 1920x1080 becomes 1080x1920. Values 0 and 180 give 180 % 180 = 0, so the size is
         // kept. An unset old rotation or a null size skips the swap.
         if (oldRotation != -1 && rotation != -1 && oldRotation != rotation) {
            if (Math.abs(ViewFinder.rotationToDegrees(rotation) - ViewFinder.rotationToDegrees(oldRotation)) % 180 == 90) {
               Size size = config2.i();
               if (size != null) {
                  Size swapped = new Size(size.getHeight(), size.getWidth());
                  ((g_2.a_2)builder).a(swapped);
               }
            }
         }

         this.mUseCaseConfig = builder.c();
         // mCurrentConfig is rebuilt from the updated use-case config alone, with no extra
         // overrides.
         this.mCurrentConfig = this.mergeConfigs(null, null);
         return true;
      }
   }
}
