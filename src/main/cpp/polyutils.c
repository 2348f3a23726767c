/*
 * The native "polyutils" library behind dk.lanvenor.app.util.NativePolyUtils (JNI): polygon sets
 * kept here and referenced by ids, which polygons touch along an edge (neighbours), whether active
 * polygons connect two others, the outline of a set's active polygons, point in polygon and centre.
 * Polygons of one set are expected to share their corner points where they meet, as the zones of
 * one KML file do.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>
#include <pthread.h>

#define EPS 1e-9

typedef struct { double lat, lng; } Pt;
typedef struct { Pt *pts; int n; int active; int *nb; int nnb; } Poly;
typedef struct { Poly *polys; int n, cap; int used; int precomputed; } Set;

static Set *sets;
static int nsets;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static Set *set_at(int id) { return id >= 0 && id < nsets && sets[id].used ? &sets[id] : NULL; }

static Pt *read_points(JNIEnv *env, jobject list, int *n) {
    jclass listc = (*env)->FindClass(env, "java/util/List");
    jmethodID size = (*env)->GetMethodID(env, listc, "size", "()I");
    jmethodID get = (*env)->GetMethodID(env, listc, "get", "(I)Ljava/lang/Object;");
    jclass llc = (*env)->FindClass(env, "com/google/android/gms/maps/model/LatLng");
    jfieldID lat = (*env)->GetFieldID(env, llc, "latitude", "D");
    jfieldID lng = (*env)->GetFieldID(env, llc, "longitude", "D");
    *n = (*env)->CallIntMethod(env, list, size);
    Pt *pts = malloc(sizeof(Pt) * (*n > 0 ? *n : 1));
    for (int i = 0; i < *n; i++) {
        jobject p = (*env)->CallObjectMethod(env, list, get, i);
        pts[i].lat = (*env)->GetDoubleField(env, p, lat);
        pts[i].lng = (*env)->GetDoubleField(env, p, lng);
        (*env)->DeleteLocalRef(env, p);
    }
    /* A closing point equal to the first is dropped: rings are kept open. */
    if (*n > 1 && fabs(pts[0].lat - pts[*n - 1].lat) < EPS && fabs(pts[0].lng - pts[*n - 1].lng) < EPS) (*n)--;
    return pts;
}

static jobject new_latlng(JNIEnv *env, Pt p) {
    jclass llc = (*env)->FindClass(env, "com/google/android/gms/maps/model/LatLng");
    jmethodID ctor = (*env)->GetMethodID(env, llc, "<init>", "(DD)V");
    return (*env)->NewObject(env, llc, ctor, p.lat, p.lng);
}

static jobject new_list(JNIEnv *env) {
    jclass alc = (*env)->FindClass(env, "java/util/ArrayList");
    return (*env)->NewObject(env, alc, (*env)->GetMethodID(env, alc, "<init>", "()V"));
}

static void add(JNIEnv *env, jobject list, jobject item) {
    jclass alc = (*env)->FindClass(env, "java/util/ArrayList");
    (*env)->CallBooleanMethod(env, list, (*env)->GetMethodID(env, alc, "add", "(Ljava/lang/Object;)Z"), item);
    (*env)->DeleteLocalRef(env, item);
}

static int same(Pt a, Pt b) { return fabs(a.lat - b.lat) < EPS && fabs(a.lng - b.lng) < EPS; }

/* True when p lies on the segment a-b. */
static int on_segment(Pt p, Pt a, Pt b) {
    double cross = (b.lng - a.lng) * (p.lat - a.lat) - (b.lat - a.lat) * (p.lng - a.lng);
    if (fabs(cross) > EPS) return 0;
    return p.lat >= fmin(a.lat, b.lat) - EPS && p.lat <= fmax(a.lat, b.lat) + EPS
        && p.lng >= fmin(a.lng, b.lng) - EPS && p.lng <= fmax(a.lng, b.lng) + EPS;
}

static int on_boundary(Pt p, const Poly *q) {
    for (int i = 0; i < q->n; i++) if (on_segment(p, q->pts[i], q->pts[(i + 1) % q->n])) return 1;
    return 0;
}

/* Neighbours share a stretch of border: at least two distinct points of one lie on the other. */
static int touching(const Poly *a, const Poly *b) {
    Pt found[2];
    int count = 0;
    for (int side = 0; side < 2; side++) {
        const Poly *x = side ? b : a, *y = side ? a : b;
        for (int i = 0; i < x->n; i++) {
            if (!on_boundary(x->pts[i], y)) continue;
            if (count == 1 && same(found[0], x->pts[i])) continue;
            found[count++] = x->pts[i];
            if (count == 2) return 1;
        }
    }
    return 0;
}

static void precompute(Set *s) {
    for (int i = 0; i < s->n; i++) { free(s->polys[i].nb); s->polys[i].nb = malloc(sizeof(int) * (s->n ? s->n : 1)); s->polys[i].nnb = 0; }
    for (int i = 0; i < s->n; i++)
        for (int j = i + 1; j < s->n; j++)
            if (touching(&s->polys[i], &s->polys[j])) {
                s->polys[i].nb[s->polys[i].nnb++] = j;
                s->polys[j].nb[s->polys[j].nnb++] = i;
            }
    s->precomputed = 1;
}

static int inside(Pt p, const Pt *pts, int n) {
    int in = 0;
    for (int i = 0, j = n - 1; i < n; j = i++) {
        if ((pts[i].lat > p.lat) != (pts[j].lat > p.lat)
            && p.lng < (pts[j].lng - pts[i].lng) * (p.lat - pts[i].lat) / (pts[j].lat - pts[i].lat) + pts[i].lng) in = !in;
    }
    return in;
}

JNIEXPORT jint JNICALL Java_dk_lanvenor_app_util_NativePolyUtils_createPolygonSet(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    int id = nsets;
    for (int i = 0; i < nsets; i++) if (!sets[i].used) { id = i; break; }
    if (id == nsets) sets = realloc(sets, sizeof(Set) * ++nsets);
    memset(&sets[id], 0, sizeof(Set));
    sets[id].used = 1;
    pthread_mutex_unlock(&lock);
    return id;
}

JNIEXPORT void JNICALL Java_dk_lanvenor_app_util_NativePolyUtils_deletePolygonSet(JNIEnv *env, jobject thiz, jint id) {
    pthread_mutex_lock(&lock);
    Set *s = set_at(id);
    if (s) {
        for (int i = 0; i < s->n; i++) { free(s->polys[i].pts); free(s->polys[i].nb); }
        free(s->polys);
        memset(s, 0, sizeof(Set));
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL Java_dk_lanvenor_app_util_NativePolyUtils_createPolygon(JNIEnv *env, jobject thiz, jint id, jobject vertices) {
    int n;
    Pt *pts = read_points(env, vertices, &n);
    pthread_mutex_lock(&lock);
    Set *s = set_at(id);
    int polyId = -1;
    if (s) {
        if (s->n == s->cap) { s->cap = s->cap ? s->cap * 2 : 16; s->polys = realloc(s->polys, sizeof(Poly) * s->cap); }
        polyId = s->n++;
        s->polys[polyId] = (Poly) { pts, n, 1, NULL, 0 };
        s->precomputed = 0;
    } else free(pts);
    pthread_mutex_unlock(&lock);
    return polyId;
}

JNIEXPORT void JNICALL Java_dk_lanvenor_app_util_NativePolyUtils_setPolygonActive(JNIEnv *env, jobject thiz, jint id, jint polyId, jboolean active) {
    pthread_mutex_lock(&lock);
    Set *s = set_at(id);
    if (s && polyId >= 0 && polyId < s->n) s->polys[polyId].active = active;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_dk_lanvenor_app_util_NativePolyUtils_precomputeNeighbourhood(JNIEnv *env, jobject thiz, jint id) {
    pthread_mutex_lock(&lock);
    Set *s = set_at(id);
    if (s) precompute(s);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jobject JNICALL Java_dk_lanvenor_app_util_NativePolyUtils_findPolygonNeighbours(JNIEnv *env, jobject thiz, jint id, jint polyId) {
    pthread_mutex_lock(&lock);
    Set *s = set_at(id);
    if (!s || polyId < 0 || polyId >= s->n) { pthread_mutex_unlock(&lock); return NULL; }
    if (!s->precomputed) precompute(s);
    jclass ic = (*env)->FindClass(env, "java/lang/Integer");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, ic, "valueOf", "(I)Ljava/lang/Integer;");
    jobject list = new_list(env);
    for (int i = 0; i < s->polys[polyId].nnb; i++)
        add(env, list, (*env)->CallStaticObjectMethod(env, ic, valueOf, s->polys[polyId].nb[i]));
    pthread_mutex_unlock(&lock);
    return list;
}

/* A path from src to dst through active polygons, each step to a neighbour. */
JNIEXPORT jboolean JNICALL Java_dk_lanvenor_app_util_NativePolyUtils_hasPathBetweenPolygons(JNIEnv *env, jobject thiz, jint id, jint src, jint dst) {
    pthread_mutex_lock(&lock);
    Set *s = set_at(id);
    jboolean found = JNI_FALSE;
    if (s && src >= 0 && src < s->n && dst >= 0 && dst < s->n && s->polys[src].active && s->polys[dst].active) {
        if (!s->precomputed) precompute(s);
        int *queue = malloc(sizeof(int) * s->n), *seen = calloc(s->n, sizeof(int)), head = 0, tail = 0;
        queue[tail++] = src;
        seen[src] = 1;
        while (head < tail && !found) {
            int cur = queue[head++];
            if (cur == dst) found = JNI_TRUE;
            for (int i = 0; i < s->polys[cur].nnb; i++) {
                int nb = s->polys[cur].nb[i];
                if (!seen[nb] && s->polys[nb].active) { seen[nb] = 1; queue[tail++] = nb; }
            }
        }
        free(queue);
        free(seen);
    }
    pthread_mutex_unlock(&lock);
    return found;
}

static double signed_area(const Pt *pts, int n) {
    double a = 0;
    for (int i = 0; i < n; i++) a += pts[i].lng * pts[(i + 1) % n].lat - pts[(i + 1) % n].lng * pts[i].lat;
    return a / 2;
}

/*
 * The outlines of the set's active polygons: every edge is taken counter-clockwise, an edge that
 * another polygon has in the opposite direction is an inner border and goes, and the edges left are
 * chained into closed rings.
 */
JNIEXPORT jobject JNICALL Java_dk_lanvenor_app_util_NativePolyUtils_combinePolygonSetReturnAll(JNIEnv *env, jobject thiz, jint id) {
    pthread_mutex_lock(&lock);
    Set *s = set_at(id);
    jobject rings = new_list(env);
    if (!s) { pthread_mutex_unlock(&lock); return rings; }
    int total = 0;
    for (int i = 0; i < s->n; i++) if (s->polys[i].active) total += s->polys[i].n;
    Pt (*edges)[2] = malloc(sizeof(Pt[2]) * (total ? total : 1));
    int *gone = calloc(total ? total : 1, sizeof(int)), m = 0;
    for (int i = 0; i < s->n; i++) {
        Poly *p = &s->polys[i];
        if (!p->active || p->n < 3) continue;
        int ccw = signed_area(p->pts, p->n) > 0;
        for (int k = 0; k < p->n; k++) {
            Pt a = p->pts[k], b = p->pts[(k + 1) % p->n];
            edges[m][0] = ccw ? a : b;
            edges[m][1] = ccw ? b : a;
            m++;
        }
    }
    for (int i = 0; i < m; i++)
        for (int j = i + 1; j < m && !gone[i]; j++)
            if (!gone[j] && same(edges[i][0], edges[j][1]) && same(edges[i][1], edges[j][0])) gone[i] = gone[j] = 1;
    for (int start = 0; start < m; start++) {
        if (gone[start]) continue;
        jobject ring = new_list(env);
        int cur = start;
        while (cur >= 0) {
            gone[cur] = 1;
            add(env, ring, new_latlng(env, edges[cur][0]));
            int next = -1;
            for (int j = 0; j < m && next < 0; j++) if (!gone[j] && same(edges[j][0], edges[cur][1])) next = j;
            if (next < 0) add(env, ring, new_latlng(env, edges[cur][1]));
            cur = next;
        }
        add(env, rings, ring);
    }
    free(edges);
    free(gone);
    pthread_mutex_unlock(&lock);
    return rings;
}

JNIEXPORT jboolean JNICALL Java_dk_lanvenor_app_util_NativePolyUtils_pointInPolygon(JNIEnv *env, jobject thiz, jobject point, jobject polygon, jboolean geodesic) {
    jclass llc = (*env)->FindClass(env, "com/google/android/gms/maps/model/LatLng");
    Pt p = { (*env)->GetDoubleField(env, point, (*env)->GetFieldID(env, llc, "latitude", "D")),
             (*env)->GetDoubleField(env, point, (*env)->GetFieldID(env, llc, "longitude", "D")) };
    int n;
    Pt *pts = read_points(env, polygon, &n);
    jboolean in = n >= 3 && inside(p, pts, n);
    free(pts);
    return in;
}

/* The centroid of the polygon's area; the mean of its points when it has none. */
JNIEXPORT jobject JNICALL Java_dk_lanvenor_app_util_NativePolyUtils_findPolygonCenter(JNIEnv *env, jobject thiz, jobject points) {
    int n;
    Pt *pts = read_points(env, points, &n);
    Pt c = { 0, 0 };
    double a = n >= 3 ? signed_area(pts, n) : 0;
    if (fabs(a) > EPS * EPS) {
        for (int i = 0; i < n; i++) {
            Pt p = pts[i], q = pts[(i + 1) % n];
            double f = p.lng * q.lat - q.lng * p.lat;
            c.lng += (p.lng + q.lng) * f;
            c.lat += (p.lat + q.lat) * f;
        }
        c.lng /= 6 * a;
        c.lat /= 6 * a;
    } else if (n > 0) {
        for (int i = 0; i < n; i++) { c.lat += pts[i].lat; c.lng += pts[i].lng; }
        c.lat /= n;
        c.lng /= n;
    }
    free(pts);
    return new_latlng(env, c);
}
