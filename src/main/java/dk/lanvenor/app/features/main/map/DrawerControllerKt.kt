package dk.lanvenor.app.features.main.map
