package app.di;

import adapters.DifficultyTypeAdapter;

import android.content.Context;

import c0.o_2;
import c0.q_2;

import model.Game;
import network.NetworkModule;
import service.GameTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import u2.k_2;
import u2.z_2;

/**
 * $id 0 returns the Firebase Functions client for one region. Other ids build a serializer with
 * the Game and Difficulty type adapters registered.
 */
public final class ServicesProvider implements c3.a_2 {
    public final int $id;
    public final NetworkModule module;

    public ServicesProvider(NetworkModule module, int i) {
        this.$id = i;
        if (i != 1) {
            this.module = module;
            return;
        }
        this.module = module;
    }

    @Override
    public Object get() {
        switch (this.$id) {
            case 0:
                NetworkModule networkModule = this.module;
                Objects.requireNonNull(networkModule);
                h7.i_2<Void> placeholder = p2.d_2.h;
                com.google.firebase.a_2 firebaseApp = com.google.firebase.a_2.c();
                firebaseApp.a();
                p2.e_2 functionsComponent = firebaseApp.d.a(p2.e_2.class);
                z8.a_2.k(functionsComponent, "Functions component does not exist.");
                p2.d_2 functions;
                // one client per region, created on first use
                synchronized (functionsComponent) {
                    // The same region string is used for lookup and for storing. If they differ, a
                    // new client is built on every call.
                    functions = functionsComponent.a.get("europe-west1");
                    com.google.firebase.a_2 componentApp = functionsComponent.d;
                    componentApp.a();
                    // Read even when a client already exists, but only used when one is created.
                    String appOption = componentApp.c.g;
                    if (functions == null) {
                        com.google.firebase.a_2 instanceApp = functionsComponent.d;
                        Context context = functionsComponent.b;
                        p2.a_2 componentDependency = functionsComponent.c;
                        functions = new p2.d_2(instanceApp, context, appOption, "europe-west1", componentDependency);
                        functionsComponent.a.put("europe-west1", functions);
                    }
                }
                return functions;
            default:
                NetworkModule networkModule2 = this.module;
                Objects.requireNonNull(networkModule2);
                k_2 appGsonBuilder = new k_2();
                appGsonBuilder.a(Game.class, new GameTypeAdapter());
                appGsonBuilder.a(Game.Difficulty.class, new DifficultyTypeAdapter());
                // Room for both registered lists plus the three date adapters that may be added
                // below.
                int size = appGsonBuilder.e.size() + appGsonBuilder.f.size() + 3;
                List arrayList = new ArrayList(size);
                arrayList.addAll(appGsonBuilder.e);
                // Each list is reversed, so later registrations come first. All entries of e
                // precede those of f.
                Collections.reverse(arrayList);
                List arrayList2 = new ArrayList(appGsonBuilder.f);
                Collections.reverse(arrayList2);
                arrayList.addAll(arrayList2);
                int dateStyle = appGsonBuilder.g;
                int timeStyle = appGsonBuilder.h;
                // Date adapters are added only when neither style field equals 2.
                if (!(dateStyle == 2 || timeStyle == 2)) {
                    u2.a_2 dateTypeAdapter = new u2.a_2(Date.class, dateStyle, timeStyle);
                    u2.a_2 dateTypeAdapter2 = new u2.a_2(Timestamp.class, dateStyle, timeStyle);
                    u2.a_2 dateTypeAdapter3 = new u2.a_2(java.sql.Date.class, dateStyle, timeStyle);
                    z_2 dateAdapters = o_2.a;
                    arrayList.add(new q_2(Date.class, dateTypeAdapter));
                    arrayList.add(new q_2(Timestamp.class, dateTypeAdapter2));
                    arrayList.add(new q_2(java.sql.Date.class, dateTypeAdapter3));
                }
                // The combined list is passed along with the builder's own two lists.
                Object appGson2 = new u2.j_2(appGsonBuilder.a, appGsonBuilder.c, appGsonBuilder.d, false, false, false, appGsonBuilder.i, false, false, false, appGsonBuilder.b, null, appGsonBuilder.g, appGsonBuilder.h, appGsonBuilder.e, appGsonBuilder.f, arrayList);
                return (u2.j_2) appGson2;
        }
    }
}
